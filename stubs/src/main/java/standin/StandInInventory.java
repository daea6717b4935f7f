// Stand-in for the host's inventories (implements org.bukkit.inventory.Inventory): slots that keep item stacks.
package standin;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class StandInInventory implements Inventory
{
    private final ItemStack[] items;
    private final String title;

    public StandInInventory(int size, String title)
    {
        this.title = title;
        this.items = new ItemStack[size];
    }

    /** The title of the window that shows this inventory. */
    public String getTitle()
    {
        return title;
    }

    @Override
    public int getSize()
    {
        return items.length;
    }

    @Override
    public ItemStack getItem(int index)
    {
        return items[index];
    }

    @Override
    public void setItem(int index, ItemStack item)
    {
        items[index] = item == null || item.getType() == Material.AIR ? null : item;
    }

    @Override
    public void clear()
    {
        for (int i = 0; i < items.length; i++)
            items[i] = null;
    }
}
