// Stand-in for the server's scoreboard team (setNameTagVisibility, or a from 1.18).
package net.minecraft.world.scores;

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

    public void setNameTagVisibility(EnumNameTagVisibility visibility)
    {
        this.nameTagVisibility = visibility;
    }

    public void a(EnumNameTagVisibility visibility)
    {
        setNameTagVisibility(visibility);
    }
}
