// Stand-in for the dedicated server that CraftServer wraps.
package net.minecraft.server.dedicated;

import net.minecraft.server.MinecraftServer;

public class DedicatedServer extends MinecraftServer
{
}
