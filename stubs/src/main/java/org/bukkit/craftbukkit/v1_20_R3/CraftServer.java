// Stand-in for CraftBukkit's server of revision v1_20_R3: the stand-in server, making this revision's
// players, worlds and scoreboards, around the server internals' dedicated server.
package org.bukkit.craftbukkit.v1_20_R3;

import java.util.UUID;

import net.minecraft.server.dedicated.DedicatedServer;

import org.bukkit.craftbukkit.v1_20_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_20_R3.scoreboard.CraftScoreboard;
import org.bukkit.scoreboard.Scoreboard;

import standin.StandInPlayer;
import standin.StandInServer;
import standin.StandInWorld;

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

    @Override
    protected StandInWorld createWorld(String name)
    {
        return new CraftWorld(this, name);
    }

    @Override
    protected Scoreboard createScoreboard()
    {
        return new CraftScoreboard();
    }
}
