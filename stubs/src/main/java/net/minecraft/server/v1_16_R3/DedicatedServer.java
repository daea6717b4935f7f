// Stand-in for the dedicated server that CraftServer wraps.
package net.minecraft.server.v1_16_R3;

public class DedicatedServer extends MinecraftServer
{
}
