/*
 * Converts a Location to the text "world,x,y,z,pitch,yaw", with numbers rounded to four places by
 * Utils.round, and parses that text back. Any exception is passed to ErrorHandler and the method
 * returns null.
 */
package dev.lone.cinematicstudio.main;

import dev.lone.cinematicstudio.utils.Utils;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;

public class LocationSerializer
{
	public static String fromLocation(Location location)
	{
		try
		{
			StringBuilder output = new StringBuilder(location.getWorld().getName());
			// Pitch is written before yaw, and stringToLocation reads field 4 as pitch and field 5
			// as yaw, so both orders must change together.
			output.append(",").append(Utils.round(location.getX(), 4)).append(",").append(Utils.round(location.getY(), 4)).append(",").append(Utils.round(location.getZ(), 4)).append(",").append(Utils.round(location.getPitch(), 4)).append(",").append(Utils.round(location.getYaw(), 4));

            return output.toString();
		}
		catch (Exception e)
		{
            ErrorHandler.handleError(e);
			return null;
		}
	}

	public static Location stringToLocation(String location)
	{
		try
		{
			if (location == null)
				return null;
			if (!location.contains(","))
				return null;
			// Text with fewer than six fields throws an index exception here, which the catch
			// turns into null; a comma inside a world name would shift every field.
			String[] locationSplit = location.split(",");
			// Returns null for a world that is not loaded instead of building a Location with no
			// world.
			if (!checkIfWorldExists(locationSplit[0]))
				return null;
			Location output = new Location(Bukkit.getWorld(locationSplit[0]), Double.parseDouble(locationSplit[1]), Double.parseDouble(locationSplit[2]), Double.parseDouble(locationSplit[3]));
			output.setPitch((float) Double.parseDouble(locationSplit[4]));
			output.setYaw((float) Double.parseDouble(locationSplit[5]));
			return output;
		}
		catch (Exception e)
		{
            ErrorHandler.handleError(e);
			return null;
		}
	}

	public static boolean checkIfWorldExists(String world)
	{
		// The name match is exact and case-sensitive, against loaded worlds only.
		for (World w : Bukkit.getWorlds())
		{
			if (w.getName().equals(world))
				return true;
		}
		return false;
	}
}
