/*
 * Names the body poses a fake player can take, such as gliding or swimming.
 */
package dev.lone.cinematicstudio.nms.actor;

public enum PlayerPose
{
    REGULAR, GLIDING,
    SWIMMING,
    CROUCHING, SNEAKING
}
