// Stand-in for the Bukkit API (org.bukkit.event.block.BlockBreakEvent): a player is breaking a block.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

/**
 * Extends BlockEvent directly; in Bukkit it extends BlockExpEvent and also carries dropped
 * experience and an item-drop flag.
 */
public class BlockBreakEvent extends BlockEvent implements Cancellable
{
    private static final HandlerList handlers = new HandlerList();
    private boolean cancel;
    private final Player player;

    public BlockBreakEvent(Block theBlock, Player player)
    {
        super(theBlock);
        this.player = player;
    }

    public Player getPlayer()
    {
        return player;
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
