// Stand-in for CraftBukkit's item stack bridge of revision v1_19_R1: copies a Bukkit item stack (none is air)
// into the server internals' one.
package org.bukkit.craftbukkit.v1_19_R1.inventory;

import net.minecraft.world.item.ItemStack;

import org.bukkit.Material;

public final class CraftItemStack
{
    public static ItemStack asNMSCopy(org.bukkit.inventory.ItemStack original)
    {
        return original == null ? new ItemStack(Material.AIR, 0) : new ItemStack(original.getType(), original.getAmount());
    }
}
