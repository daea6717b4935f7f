// Stand-in for the server's scoreboard (the team packets only name it).
package net.minecraft.world.scores;

public class Scoreboard
{
}
