// Stand-in for the Bukkit API (org.bukkit.entity.Item): an item lying on the ground.
package org.bukkit.entity;

public interface Item extends Entity
{
}
