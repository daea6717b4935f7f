// Stand-in for the host's inventories (implements org.bukkit.inventory.Inventory): slots that keep item stacks.
package standin;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;

import java.util.HashMap;

public class StandInInventory implements Inventory
{
    private final ItemStack[] items;
    private final InventoryHolder holder;
    private final String title;

    public StandInInventory(InventoryHolder holder, int size, String title)
    {
        this.holder = holder;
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
    public HashMap<Integer, ItemStack> addItem(ItemStack... stacks)
    {
        HashMap<Integer, ItemStack> leftover = new HashMap<>();
        for (int i = 0; i < stacks.length; i++)
        {
            ItemStack stack = stacks[i].clone();
            for (int slot = 0; slot < items.length && stack.getAmount() > 0; slot++)
            {
                if (items[slot] != null && items[slot].isSimilar(stack))
                {
                    int moved = Math.min(stack.getAmount(), items[slot].getMaxStackSize() - items[slot].getAmount());
                    if (moved > 0)
                    {
                        items[slot].setAmount(items[slot].getAmount() + moved);
                        stack.setAmount(stack.getAmount() - moved);
                    }
                }
            }
            for (int slot = 0; slot < items.length && stack.getAmount() > 0; slot++)
            {
                if (items[slot] == null)
                {
                    ItemStack placed = stack.clone();
                    placed.setAmount(Math.min(stack.getAmount(), stack.getMaxStackSize()));
                    items[slot] = placed;
                    stack.setAmount(stack.getAmount() - placed.getAmount());
                }
            }
            if (stack.getAmount() > 0)
                leftover.put(i, stack);
        }
        return leftover;
    }

    @Override
    public boolean contains(Material material)
    {
        return first(material) >= 0;
    }

    @Override
    public int first(Material material)
    {
        for (int i = 0; i < items.length; i++)
            if (items[i] != null && items[i].getType() == material)
                return i;
        return -1;
    }

    @Override
    public void clear(int index)
    {
        items[index] = null;
    }

    @Override
    public void clear()
    {
        for (int i = 0; i < items.length; i++)
            items[i] = null;
    }

    @Override
    public InventoryHolder getHolder()
    {
        return holder;
    }
}
