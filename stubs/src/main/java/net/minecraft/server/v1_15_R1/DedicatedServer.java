// Stand-in for the dedicated server that CraftServer wraps.
package net.minecraft.server.v1_15_R1;

public class DedicatedServer extends MinecraftServer
{
}
