// Stand-in for the Bukkit API (org.bukkit.util.Vector): a mutable 3D vector.
package org.bukkit.util;

import org.bukkit.Location;
import org.bukkit.World;

import java.util.Objects;

public class Vector implements Cloneable
{
    protected double x;
    protected double y;
    protected double z;

    public Vector()
    {
    }

    public Vector(int x, int y, int z)
    {
        this((double) x, y, z);
    }

    public Vector(double x, double y, double z)
    {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX()
    {
        return x;
    }

    public double getY()
    {
        return y;
    }

    public double getZ()
    {
        return z;
    }

    public Location toLocation(World world)
    {
        return new Location(world, x, y, z);
    }

    @Override
    public Vector clone()
    {
        try
        {
            return (Vector) super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw new Error(e);
        }
    }

    /**
     * Bukkit's Vector counts components within a small epsilon as equal, but this stub compares
     * them exactly, so 0.1 + 0.2 and 0.3 differ.
     */
    @Override
    public boolean equals(Object obj)
    {
        return obj instanceof Vector && Double.compare(x, ((Vector) obj).x) == 0
                && Double.compare(y, ((Vector) obj).y) == 0 && Double.compare(z, ((Vector) obj).z) == 0;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(x, y, z);
    }

    @Override
    public String toString()
    {
        return x + "," + y + "," + z;
    }
}
