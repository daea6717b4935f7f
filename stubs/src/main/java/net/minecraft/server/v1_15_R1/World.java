// Stand-in for the server's world (only its type is used).
package net.minecraft.server.v1_15_R1;

public abstract class World
{
}
