// Stand-in for the server's team base and its name-tag visibility (b never).
package net.minecraft.world.scores;

public abstract class ScoreboardTeamBase
{
    public enum EnumNameTagVisibility
    {
        b
    }
}
