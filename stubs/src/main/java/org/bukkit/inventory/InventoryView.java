// Stand-in for the Bukkit API (org.bukkit.inventory.InventoryView): an open inventory window, the top inventory over the player's own.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public abstract class InventoryView
{
    public abstract Inventory getTopInventory();

    public abstract Inventory getBottomInventory();

    public abstract HumanEntity getPlayer();

    public abstract String getTitle();

    /** The slot index, within its own inventory, of a raw slot of this view (top slots first, then storage 9-35, then hotbar 0-8). */
    public int convertSlot(int rawSlot)
    {
        int topSize = getTopInventory().getSize();
        if (rawSlot < topSize)
            return rawSlot;
        int slot = rawSlot - topSize;
        return slot >= 27 ? slot - 27 : slot + 9;
    }

    public Inventory getInventory(int rawSlot)
    {
        if (rawSlot < 0)
            return null;
        return rawSlot < getTopInventory().getSize() ? getTopInventory() : getBottomInventory();
    }
}
