// Stand-in for the server's entity poses.
package net.minecraft.server.v1_15_R1;

public enum EntityPose
{
    STANDING, FALL_FLYING, SLEEPING, SWIMMING, CROUCHING
}
