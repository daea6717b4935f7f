// Stand-in for the server's item stack.
package net.minecraft.server.v1_16_R3;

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
