// Stand-in for CraftBukkit's server of revision v1_19_R2: the stand-in server, making this revision's
// players, around the server internals' dedicated server.
package org.bukkit.craftbukkit.v1_19_R2;

import java.util.UUID;

import net.minecraft.server.dedicated.DedicatedServer;

import org.bukkit.craftbukkit.v1_19_R2.entity.CraftPlayer;

import standin.StandInPlayer;
import standin.StandInServer;

public class CraftServer extends StandInServer
{
    private final DedicatedServer console = new DedicatedServer();

    public DedicatedServer getServer()
    {
        return console;
    }

    @Override
    protected StandInPlayer createPlayer(String name, UUID id)
    {
        return new CraftPlayer(this, name, id);
    }
}
