// Stand-in for the server itself (only its type is used).
package net.minecraft.server.v1_16_R3;

public abstract class MinecraftServer
{
}
