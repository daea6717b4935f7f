// Stand-in for the Bukkit API (org.bukkit.inventory.PlayerInventory): hotbar 0-8, storage 9-35, boots/leggings/chestplate/helmet 36-39, off hand 40.
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory
{
    ItemStack getHelmet();

    void setHelmet(ItemStack helmet);

    ItemStack getChestplate();

    void setChestplate(ItemStack chestplate);

    ItemStack getLeggings();

    void setLeggings(ItemStack leggings);

    ItemStack getBoots();

    void setBoots(ItemStack boots);

    ItemStack getItemInMainHand();

    void setItemInMainHand(ItemStack item);

    ItemStack getItemInOffHand();

    void setItemInOffHand(ItemStack item);

    void setHeldItemSlot(int slot);
}
