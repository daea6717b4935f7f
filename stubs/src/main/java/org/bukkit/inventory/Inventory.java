// Stand-in for the Bukkit API (org.bukkit.inventory.Inventory): numbered slots holding item stacks.
package org.bukkit.inventory;

import org.bukkit.Material;

import java.util.HashMap;

public interface Inventory
{
    int getSize();

    ItemStack getItem(int index);

    void setItem(int index, ItemStack item);

    HashMap<Integer, ItemStack> addItem(ItemStack... items);

    boolean contains(Material material);

    int first(Material material);

    void clear(int index);

    void clear();

    InventoryHolder getHolder();
}
