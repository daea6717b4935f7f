// Stand-in for the server's scoreboard (the team packets only name it).
package net.minecraft.server.v1_13_R2;

public class Scoreboard
{
}
