/*
 * Names nine body poses; the constants carry no data or behavior.
 */
package dev.lone.cinematicstudio.main;

public enum Position
{

	CROUCHING,
	REGULAR,
	SWIMMING,
	GLIDING,
	PRANCING,
	EATING,
	HANGING,
	FACEPLANTING,
	SLEEPING;

}
