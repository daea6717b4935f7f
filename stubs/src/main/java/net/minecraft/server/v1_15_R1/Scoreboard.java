// Stand-in for the server's scoreboard (the team packets only name it).
package net.minecraft.server.v1_15_R1;

public class Scoreboard
{
}
