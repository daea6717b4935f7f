// Stand-in for the server's team base and its name-tag visibility.
package net.minecraft.server.v1_16_R3;

public abstract class ScoreboardTeamBase
{
    public enum EnumNameTagVisibility
    {
        NEVER
    }
}
