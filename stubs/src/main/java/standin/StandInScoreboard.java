// Stand-in for the host's scoreboards (implements org.bukkit.scoreboard.Scoreboard).
package standin;

import org.bukkit.scoreboard.Scoreboard;

public class StandInScoreboard implements Scoreboard
{
}
