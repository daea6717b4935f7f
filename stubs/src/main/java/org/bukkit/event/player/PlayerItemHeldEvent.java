// Stand-in for the Bukkit API (org.bukkit.event.player.PlayerItemHeldEvent): a player changes the held hotbar slot.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class PlayerItemHeldEvent extends PlayerEvent implements Cancellable
{
    private static final HandlerList handlers = new HandlerList();
    private boolean cancel;
    private final int current;

    /**
     * The previous slot is dropped here; Bukkit keeps it for getPreviousSlot.
     */
    public PlayerItemHeldEvent(Player player, int previous, int current)
    {
        super(player);
        this.current = current;
    }

    public int getNewSlot()
    {
        return current;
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
