// Stand-in for the dedicated server that CraftServer wraps.
package net.minecraft.server.v1_13_R2;

public class DedicatedServer extends MinecraftServer
{
}
