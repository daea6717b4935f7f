// Stand-in for the Bukkit API (org.bukkit.event.inventory.InventoryClickEvent): a player clicked a slot of an open inventory window.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class InventoryClickEvent extends InventoryEvent implements Cancellable
{
    private static final HandlerList handlers = new HandlerList();
    private boolean cancel;
    private final int rawSlot;
    private final ClickType click;

    /**
     * Unlike Bukkit's constructor, this one takes no slot type or inventory action.
     */
    public InventoryClickEvent(InventoryView view, int rawSlot, ClickType click)
    {
        super(view);
        this.rawSlot = rawSlot;
        this.click = click;
    }

    public HumanEntity getWhoClicked()
    {
        return getView().getPlayer();
    }

    public Inventory getClickedInventory()
    {
        return getView().getInventory(rawSlot);
    }

    public int getSlot()
    {
        return getView().convertSlot(rawSlot);
    }

    public ClickType getClick()
    {
        return click;
    }

    /**
     * A plain flag here; in Bukkit, cancelling sets the event result to DENY and isCancelled reads
     * that result.
     */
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
