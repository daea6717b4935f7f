/*
 * Resolves materials whose names differ between server versions by trying candidate names in turn,
 * and reads the minor version from the server's package name.
 */
package dev.lone.cinematicstudio.main;

import org.bukkit.Bukkit;
import org.bukkit.Material;

public class VersionDetector
{

	/**
	 * These fields are filled once when the class loads and stay null if no candidate name exists
	 * on the running server.
	 */
	public static Material PLAYER_HEAD = getMaterial("PLAYER_HEAD", "SKULL_ITEM");
	public static Material OAK_DOOR = getMaterial("OAK_DOOR", "WOODEN_DOOR", "DOOR");
	public static Material OAK_SAPLING = getMaterial("OAK_SAPLING", "SAPLING");
	public static Material COBWEB = getMaterial("COBWEB", "WEB");
	public static Material DANDELION = getMaterial("DANDELION", "YELLOW_FLOWER");
	public static Material POPPY = getMaterial("POPPY", "RED_FLOWER");
	public static Material RAIL = getMaterial("RAIL", "RAILS");
	public static Material REDSTONE_TORCH = getMaterial("REDSTONE_TORCH", "REDSTONE_TORCH_ON");
	public static Material OAK_FENCE_GATE = getMaterial("OAK_FENCE_GATE", "FENCE_GATE");

	/**
	 * Get the minor server version from the server package name
	 * @return minor server version, or 0 if it cannot be parsed
	 */
	@Deprecated
	public static int getVersion()
	{
		try
		{
			// For a package such as org.bukkit.craftbukkit.v1_12_R1, part 3 is v1_12_R1 and its
			// second underscore part gives 12; a package without that part throws and yields 0.
			return Integer.parseInt(Bukkit.getServer().getClass().getPackage().getName().split("\\.")[3].split("_")[1]);
		}
		catch (Exception e)
		{
			return 0;
		}
	}

	/**
	 * Names are tried in the order given, so the newer name is listed first; the first non-null
	 * match wins and any error from a lookup just moves on to the next name.
	 */
	public static Material getMaterial(String... names)
	{
		for (String name : names)
			try
			{
				Material material = Material.getMaterial(name);
				if (material != null)
					return material;
			}
			catch (Throwable ignored)
			{}
		return null;
	}
}
