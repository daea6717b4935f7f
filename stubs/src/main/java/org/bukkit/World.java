// Stand-in for the Bukkit API (org.bukkit.World): a world of the server, with its blocks and entities.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

import java.util.List;
import java.util.UUID;

public interface World
{
    String getName();

    UUID getUID();

    List<Player> getPlayers();

    List<Entity> getEntities();

    Location getSpawnLocation();

    Block getBlockAt(int x, int y, int z);

    Block getBlockAt(Location location);

    Entity spawnEntity(Location location, EntityType type);
}
