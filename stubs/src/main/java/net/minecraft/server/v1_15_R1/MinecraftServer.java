// Stand-in for the server itself (only its type is used).
package net.minecraft.server.v1_15_R1;

public abstract class MinecraftServer
{
}
