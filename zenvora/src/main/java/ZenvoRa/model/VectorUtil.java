package ZenvoRa.model;

import org.bukkit.Location;
import org.joml.Vector3d;

public class VectorUtil
{
    /**
     * The coordinates of a location; its world, yaw and pitch are not kept.
     */
    public static Vector3d toVector(Location location)
    {
        return new Vector3d(location.getX(), location.getY(), location.getZ());
    }
}
