// Stand-in for the server's entity poses.
package net.minecraft.server.v1_16_R3;

public enum EntityPose
{
    STANDING, FALL_FLYING, SLEEPING, SWIMMING, CROUCHING
}
