// Stand-in for the server itself (only its type is used).
package net.minecraft.server.v1_13_R2;

public abstract class MinecraftServer
{
}
