/*
 * A single mutable static debug switch, off by default.
 */
package dev.lone.ZenvoRa;

public class GlobalFlags
{
	public static boolean debug = false;
}
