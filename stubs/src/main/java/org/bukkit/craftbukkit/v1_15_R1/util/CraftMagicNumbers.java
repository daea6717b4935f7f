// Stand-in for CraftBukkit's material bridge of revision v1_15_R1: the server internals' block of a material.
package org.bukkit.craftbukkit.v1_15_R1.util;

import java.util.Locale;

import net.minecraft.server.v1_15_R1.Block;

import org.bukkit.Material;

public final class CraftMagicNumbers
{
    public static Block getBlock(Material material)
    {
        return new Block(material.name().toLowerCase(Locale.ROOT));
    }
}
