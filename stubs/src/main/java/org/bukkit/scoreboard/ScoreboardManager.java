// Stand-in for the Bukkit API (org.bukkit.scoreboard.ScoreboardManager): makes scoreboards.
package org.bukkit.scoreboard;

public interface ScoreboardManager
{
    Scoreboard getMainScoreboard();

    Scoreboard getNewScoreboard();
}
