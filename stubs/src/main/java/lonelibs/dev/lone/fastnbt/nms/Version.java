// Stand-in for the server version check of the plug-in maker's own NBT library (not served by
// any registry), written from its callers in the zenvora plug-in. The running version is the Minecraft
// version at the head of the server's Bukkit version ("1.16.5-R0.1-SNAPSHOT").
package lonelibs.dev.lone.fastnbt.nms;

import java.util.Arrays;

import org.bukkit.Bukkit;

public enum Version
{
    v1_20_5;

    private static int[] parse(String version)
    {
        String[] parts = version.split("-")[0].split("\\.");
        int[] numbers = new int[3];
        for (int i = 0; i < parts.length && i < 3; i++)
        {
            numbers[i] = Integer.parseInt(parts[i]);
        }
        return numbers;
    }

    /**
     * Whether the server runs the given version or a later one (v1_20_5 is 1.20.5).
     */
    public static boolean isAtLeast(Version version)
    {
        return Arrays.compare(parse(Bukkit.getBukkitVersion()), parse(version.name().substring(1).replace('_', '.'))) >= 0;
    }
}
