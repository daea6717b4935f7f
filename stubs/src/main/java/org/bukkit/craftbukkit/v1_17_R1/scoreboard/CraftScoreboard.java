// Stand-in for CraftBukkit's scoreboard of revision v1_17_R1: a stand-in scoreboard around the server internals' one.
package org.bukkit.craftbukkit.v1_17_R1.scoreboard;

import net.minecraft.world.scores.Scoreboard;

import standin.StandInScoreboard;

public class CraftScoreboard extends StandInScoreboard
{
    private final Scoreboard board = new Scoreboard();

    public Scoreboard getHandle()
    {
        return board;
    }
}
