// Stand-in for the Bukkit API (org.bukkit.entity.Entity): a thing in a world.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

import java.util.UUID;

public interface Entity extends CommandSender
{
    int getEntityId();

    UUID getUniqueId();

    Location getLocation();

    World getWorld();

    boolean teleport(Location location);
}
