// Stand-in for the Bukkit API (org.bukkit.World): a world of the server.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;

import java.util.List;
import java.util.UUID;

public interface World
{
    String getName();

    UUID getUID();

    List<Player> getPlayers();

    Location getSpawnLocation();

    Block getBlockAt(int x, int y, int z);
}
