// Stand-in for the Bukkit API (org.bukkit.event.player.PlayerInteractEvent): a player clicked, on air or on a block.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;

public class PlayerInteractEvent extends PlayerEvent implements Cancellable
{
    private static final HandlerList handlers = new HandlerList();
    private boolean cancel;
    protected Block blockClicked;

    /**
     * Action and item are dropped; Bukkit keeps them and ties cancelling to denying block and item
     * use.
     */
    public PlayerInteractEvent(Player who, Action action, ItemStack item, Block clickedBlock)
    {
        super(who);
        this.blockClicked = clickedBlock;
    }

    public Block getClickedBlock()
    {
        return blockClicked;
    }

    @Override
    public boolean isCancelled()
    {
        return cancel;
    }

    @Override
    public void setCancelled(boolean cancel)
    {
        this.cancel = cancel;
    }

    @Override
    public HandlerList getHandlers()
    {
        return handlers;
    }

    public static HandlerList getHandlerList()
    {
        return handlers;
    }
}
