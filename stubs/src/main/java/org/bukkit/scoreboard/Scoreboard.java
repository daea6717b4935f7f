// Stand-in for the Bukkit API (org.bukkit.scoreboard.Scoreboard): a scoreboard a player can be shown.
package org.bukkit.scoreboard;

public interface Scoreboard
{
}
