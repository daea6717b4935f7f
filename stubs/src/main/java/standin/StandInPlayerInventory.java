// Stand-in for a player's inventory (implements org.bukkit.inventory.PlayerInventory): hotbar 0-8, storage 9-35, boots/leggings/chestplate/helmet 36-39, off hand 40, and the held hotbar slot.
package standin;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class StandInPlayerInventory extends StandInInventory implements PlayerInventory
{
    private int heldItemSlot;

    public StandInPlayerInventory()
    {
        super(41, "Inventory");
    }

    private ItemStack slot(int index)
    {
        ItemStack item = getItem(index);
        return item == null ? new ItemStack(Material.AIR) : item;
    }

    @Override
    public ItemStack getHelmet()
    {
        return getItem(39);
    }

    @Override
    public void setHelmet(ItemStack helmet)
    {
        setItem(39, helmet);
    }

    @Override
    public ItemStack getChestplate()
    {
        return getItem(38);
    }

    @Override
    public void setChestplate(ItemStack chestplate)
    {
        setItem(38, chestplate);
    }

    @Override
    public ItemStack getLeggings()
    {
        return getItem(37);
    }

    @Override
    public void setLeggings(ItemStack leggings)
    {
        setItem(37, leggings);
    }

    @Override
    public ItemStack getBoots()
    {
        return getItem(36);
    }

    @Override
    public void setBoots(ItemStack boots)
    {
        setItem(36, boots);
    }

    @Override
    public ItemStack getItemInMainHand()
    {
        return slot(heldItemSlot);
    }

    @Override
    public void setItemInMainHand(ItemStack item)
    {
        setItem(heldItemSlot, item);
    }

    @Override
    public ItemStack getItemInOffHand()
    {
        return slot(40);
    }

    @Override
    public void setItemInOffHand(ItemStack item)
    {
        setItem(40, item);
    }

    @Override
    public void setHeldItemSlot(int slot)
    {
        if (slot < 0 || slot > 8)
            throw new IllegalArgumentException("Slot is not between 0 and 8 inclusive");
        // Only the field is set; CraftBukkit also sends the player's client a held-slot packet,
        // which this stub never sends.
        heldItemSlot = slot;
    }
}
