// Stand-in for the server's item stack.
package net.minecraft.world.item;

import org.bukkit.Material;

public class ItemStack
{
    public final Material item;
    public final int count;

    public ItemStack(Material item, int count)
    {
        this.item = item;
        this.count = count;
    }
}
