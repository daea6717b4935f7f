// Stand-in for CraftBukkit's scoreboard of revision v1_16_R3: a stand-in scoreboard around the server internals' one.
package org.bukkit.craftbukkit.v1_16_R3.scoreboard;

import net.minecraft.server.v1_16_R3.Scoreboard;

import standin.StandInScoreboard;

public class CraftScoreboard extends StandInScoreboard
{
    private final Scoreboard board = new Scoreboard();

    public Scoreboard getHandle()
    {
        return board;
    }
}
