// Stand-in for the Bukkit API (org.bukkit.event.entity.PlayerDeathEvent): a player died.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

import java.util.List;

public class PlayerDeathEvent extends EntityDeathEvent
{
    /**
     * deathMessage is ignored; Bukkit keeps it for getDeathMessage.
     */
    public PlayerDeathEvent(Player player, List<ItemStack> drops, int droppedExp, String deathMessage)
    {
        super(player, drops, droppedExp);
    }

    @Override
    public Player getEntity()
    {
        return (Player) entity;
    }
}
