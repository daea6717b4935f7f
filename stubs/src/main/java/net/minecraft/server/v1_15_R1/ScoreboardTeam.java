// Stand-in for the server's scoreboard team.
package net.minecraft.server.v1_15_R1;

public class ScoreboardTeam extends ScoreboardTeamBase
{
    public final Scoreboard scoreboard;
    public final String name;
    public EnumNameTagVisibility nameTagVisibility;

    public ScoreboardTeam(Scoreboard scoreboard, String name)
    {
        this.scoreboard = scoreboard;
        this.name = name;
    }

    /**
     * Only stores the value; the server also notifies the scoreboard.
     */
    public void setNameTagVisibility(EnumNameTagVisibility visibility)
    {
        this.nameTagVisibility = visibility;
    }
}
