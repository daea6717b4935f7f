// Stand-in for the Bukkit API (org.bukkit.event.block.BlockPlaceEvent): a player placed a block (the block already holds the new state; the replaced state is kept).
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

public class BlockPlaceEvent extends BlockEvent implements Cancellable
{
    private static final HandlerList handlers = new HandlerList();
    private boolean cancel;
    protected Player player;
    protected BlockState replacedBlockState;

    /**
     * placedAgainst and itemInHand are ignored here; Bukkit keeps them for getBlockAgainst and
     * getItemInHand.
     */
    public BlockPlaceEvent(Block placedBlock, BlockState replacedBlockState, Block placedAgainst, ItemStack itemInHand, Player thePlayer)
    {
        super(placedBlock);
        this.replacedBlockState = replacedBlockState;
        this.player = thePlayer;
    }

    public BlockState getBlockReplacedState()
    {
        return replacedBlockState;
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
