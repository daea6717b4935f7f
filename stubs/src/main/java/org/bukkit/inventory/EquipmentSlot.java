// Stand-in for the Bukkit API (org.bukkit.inventory.EquipmentSlot): the equipment slots of a living entity.
package org.bukkit.inventory;

public enum EquipmentSlot
{
    HAND, OFF_HAND, FEET, LEGS, CHEST, HEAD
}
