// Stand-in for CraftBukkit's material bridge of revision v1_17_R1: the server internals' block of a material.
package org.bukkit.craftbukkit.v1_17_R1.util;

import java.util.Locale;

import net.minecraft.world.level.block.Block;

import org.bukkit.Material;

public final class CraftMagicNumbers
{
    public static Block getBlock(Material material)
    {
        return new Block(material.name().toLowerCase(Locale.ROOT));
    }
}
