// Stand-in for CraftBukkit's world of revision v1_18_R2: a stand-in world around the server internals' one.
package org.bukkit.craftbukkit.v1_18_R2;

import net.minecraft.server.level.WorldServer;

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
