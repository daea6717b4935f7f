// Stand-in for the server's scoreboard (the team packets only name it).
package net.minecraft.server.v1_16_R3;

public class Scoreboard
{
}
