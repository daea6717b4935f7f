// Stand-in for the server's entity poses: a standing, b fall flying, c sleeping, d swimming, f crouching.
package net.minecraft.world.entity;

public enum EntityPose
{
    a, b, c, d, f
}
