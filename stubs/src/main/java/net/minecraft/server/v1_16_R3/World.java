// Stand-in for the server's world (only its type is used).
package net.minecraft.server.v1_16_R3;

public abstract class World
{
}
