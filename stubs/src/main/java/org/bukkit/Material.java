// Stand-in for the Bukkit API (org.bukkit.Material): the block and item types the project names, and common ones.
package org.bukkit;

import java.util.Locale;

public enum Material
{
    AIR(true), CAVE_AIR(true), VOID_AIR(true), STONE(true), GRASS_BLOCK(true), DIRT(true), COBBLESTONE(true), OAK_PLANKS(true),
    OAK_LOG(true), SAND(true), GRAVEL(true), GLASS(true), BEDROCK(true), WATER(true), LAVA(true), CHEST(true), TRAPPED_CHEST(true),
    ENDER_CHEST(true), CARVED_PUMPKIN(true), PLAYER_HEAD(true), BARRIER(true), OAK_DOOR(true), OAK_SAPLING(true), COBWEB(true),
    DANDELION(true), POPPY(true), RAIL(true), REDSTONE_TORCH(true), OAK_FENCE_GATE(true), NOTE_BLOCK(true), COMPARATOR(true), REPEATER(true),
    GRAY_STAINED_GLASS_PANE(true),
    STICK(false), PAPER(false), BOOK(false), COMPASS(false), CLOCK(false), ARROW(false), FEATHER(false), NAME_TAG(false),
    ARMOR_STAND(false), BLAZE_POWDER(false), EMERALD(false), LIME_DYE(false), GOLDEN_AXE(false), DIAMOND_SWORD(false), IRON_SWORD(false), BOW(false), ENDER_PEARL(false), ENDER_EYE(false),
    LEATHER_HELMET(false), LEATHER_CHESTPLATE(false), LEATHER_LEGGINGS(false), LEATHER_BOOTS(false),
    DIAMOND_HELMET(false), DIAMOND_CHESTPLATE(false), DIAMOND_LEGGINGS(false), DIAMOND_BOOTS(false);

    private final boolean block;

    Material(boolean block)
    {
        this.block = block;
    }

    public boolean isAir()
    {
        return this == AIR || this == CAVE_AIR || this == VOID_AIR;
    }

    /** A block that can be built upon: any block but air and the liquids here. */
    public boolean isSolid()
    {
        // POPPY, DANDELION, OAK_SAPLING, RAIL and REDSTONE_TORCH count as solid in this stub,
        // unlike Bukkit, where isSolid is false for them.
        return block && !isAir() && this != WATER && this != LAVA;
    }

    public org.bukkit.block.data.BlockData createBlockData()
    {
        return Bukkit.createBlockData(this);
    }

    public static Material getMaterial(String name)
    {
        for (Material material : values())
            if (material.name().equals(name))
                return material;
        return null;
    }

    /** Like getMaterial, but forgiving: any case, an optional minecraft: prefix, spaces for underscores. */
    public static Material matchMaterial(String name)
    {
        String filtered = name.toUpperCase(Locale.ENGLISH);
        if (filtered.startsWith("MINECRAFT:"))
            filtered = filtered.substring("MINECRAFT:".length());
        filtered = filtered.replaceAll("\\s+", "_").replaceAll("\\W", "");
        for (Material material : values())
            if (material.name().equals(filtered))
                return material;
        return null;
    }
}
