// Stand-in for the Bukkit API (org.bukkit.event.inventory.InventoryOpenEvent): a player opens an inventory window.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.InventoryView;

public class InventoryOpenEvent extends InventoryEvent implements Cancellable
{
    private static final HandlerList handlers = new HandlerList();
    private boolean cancel;

    public InventoryOpenEvent(InventoryView transaction)
    {
        super(transaction);
    }

    public final HumanEntity getPlayer()
    {
        return transaction.getPlayer();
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
