// Stand-in for CraftBukkit's world of revision v1_15_R1: a stand-in world around the server internals' one.
package org.bukkit.craftbukkit.v1_15_R1;

import net.minecraft.server.v1_15_R1.WorldServer;

import standin.StandInServer;
import standin.StandInWorld;

public class CraftWorld extends StandInWorld
{
    private final WorldServer world = new WorldServer();

    public CraftWorld(StandInServer server, String name)
    {
        super(server, name);
    }

    public WorldServer getHandle()
    {
        return world;
    }
}
