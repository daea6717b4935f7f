package dev.lone.cinematicstudio.nms.actor;

import dev.lone.cinematicstudio.main.ReflectionUtils;
import dev.lone.cinematicstudio.utils.Utils;

import java.util.HashMap;

import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

/**
 * Holds the six equipment slots keyed by Bukkit EquipmentSlot.
 */
public class EntityEquipment
{
    HashMap slots = new HashMap();

    public EntityEquipment(ItemStack head, ItemStack chest, ItemStack legs, ItemStack feet, ItemStack mainHand, ItemStack offHand)
    {
        slots.put(EquipmentSlot.HEAD, head);
        slots.put(EquipmentSlot.CHEST, chest);
        slots.put(EquipmentSlot.LEGS, legs);
        slots.put(EquipmentSlot.FEET, feet);
        slots.put(EquipmentSlot.HAND, mainHand);
        slots.put(EquipmentSlot.OFF_HAND, offHand);
    }

    /**
     * Keeps the given map itself, without copying; copy() passes a fresh map for that reason.
     */
    public EntityEquipment(HashMap slots)
    {
        this.slots = slots;
    }

    public ItemStack getHead()
    {
        return (ItemStack) slots.get(EquipmentSlot.HEAD);
    }

    public ItemStack getChest()
    {
        return (ItemStack) slots.get(EquipmentSlot.CHEST);
    }

    public ItemStack getLegs()
    {
        return (ItemStack) slots.get(EquipmentSlot.LEGS);
    }

    public ItemStack getFeet()
    {
        return (ItemStack) slots.get(EquipmentSlot.FEET);
    }

    public ItemStack getMainHand()
    {
        return (ItemStack) slots.get(EquipmentSlot.HAND);
    }

    public ItemStack getOffHand()
    {
        return (ItemStack) slots.get(EquipmentSlot.OFF_HAND);
    }

    public HashMap getSlots()
    {
        return slots;
    }

    public boolean isSlotEmpty(EquipmentSlot slot)
    {
        // Expects the slot to hold a non-null ItemStack.
        return ((ItemStack) slots.get(slot)).getType().isAir();
    }

    /**
     * Six entries joined by commas, each MATERIAL;enchanted as 0 or 1;custom model, e.g.
     * "DIAMOND_HELMET;1;0".
     */
    public String serialize()
    {
        // Order: head, chest, legs, feet, mainHand, offHand
        String str = "";
        str += serializeItem(getHead());
        str += ",";
        str += serializeItem(getChest());
        str += ",";
        str += serializeItem(getLegs());
        str += ",";
        str += serializeItem(getFeet());
        str += ",";
        str += serializeItem(getMainHand());
        str += ",";
        str += serializeItem(getOffHand());
        return str;
    }

    private String serializeItem(ItemStack itemStack)
    {
        try
        {
            String str = "";
            str += itemStack.getType() + ";" + booleanToInt(itemStack.getItemMeta().hasEnchants());
            // Custom model data exists only from 1.14, so older servers write 0.
            str += ReflectionUtils.isMc114 ? ";" + Utils.getCustomModel(itemStack) : ";0";
            return str;
        }
        catch (Exception e)
        {
            // Any failure keeps the three-field shape, so the joined string always has six
            // entries.
            return "0;0;0"; //Null or air
        }
    }

    private int booleanToInt(boolean b)
    {
        return b ? 1 : 0;
    }

    public boolean isSameAs(EntityEquipment other)
    {
        if (other == null) return false;
        // Compares only the four armour slots, by reference; hand items are not compared.
        return other.getHead() == this.getHead() &&
                other.getChest() == this.getChest() &&
                other.getLegs() == this.getLegs() &&
                other.getFeet() == this.getFeet();
    }

    /**
     * Copy data of HashMap. In case if you switch equipment, that not changing old reference.
     *
     * @return copy of this object without changing body reference
     */
    public EntityEquipment copy()
    {
        // Only the map is new; the ItemStacks inside are shared with this object.
        return new EntityEquipment(new HashMap(slots));
    }
}
