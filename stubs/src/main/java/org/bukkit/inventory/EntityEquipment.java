// Stand-in for the Bukkit API (org.bukkit.inventory.EntityEquipment): what a living entity wears and holds.
package org.bukkit.inventory;

public interface EntityEquipment
{
    void setItem(EquipmentSlot slot, ItemStack item);

    ItemStack getItem(EquipmentSlot slot);

    ItemStack getItemInMainHand();

    ItemStack getItemInOffHand();

    ItemStack getHelmet();

    ItemStack getChestplate();

    ItemStack getLeggings();

    ItemStack getBoots();
}
