// Stand-in for the Bukkit API (org.bukkit.World): a world of the server, with its blocks and players.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

import java.util.List;

public interface World
{
    String getName();

    List<Player> getPlayers();

    Location getSpawnLocation();

    Block getBlockAt(int x, int y, int z);

    Block getBlockAt(Location location);
}
