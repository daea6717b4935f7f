// Stand-in for the maker's library class dev.lone.LoneLibs.nbt.nbtapi.utils.MinecraftVersion,
// written from its callers: the server revision, read from the CraftBukkit package of the running
// server (org.bukkit.craftbukkit.v1_16_R3 gives MC1_16_R3).
package dev.lone.LoneLibs.nbt.nbtapi.utils;

import org.bukkit.Bukkit;

public enum MinecraftVersion
{
    MC1_13_R1, MC1_13_R2, MC1_14_R1, MC1_15_R1, MC1_16_R1, MC1_16_R2, MC1_16_R3, MC1_17_R1,
    MC1_18_R1, MC1_18_R2, MC1_19_R1, MC1_19_R2, MC1_20_R1, MC1_20_R3;

    /**
     * Null when the server's package names no known revision.
     */
    public static MinecraftVersion getVersion()
    {
        String pkg = Bukkit.getServer().getClass().getPackage().getName();
        String revision = pkg.substring(pkg.lastIndexOf('.') + 1);
        for (MinecraftVersion version : values())
        {
            if (version.name().equals("MC" + revision.substring(1)))
                return version;
        }
        return null;
    }

    public static boolean isAtLeastVersion(MinecraftVersion version)
    {
        MinecraftVersion current = getVersion();
        return current != null && current.compareTo(version) >= 0;
    }
}
