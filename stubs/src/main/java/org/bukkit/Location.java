// Stand-in for the Bukkit API (org.bukkit.Location): a position with rotation in a world.
package org.bukkit;

import org.bukkit.block.Block;
import org.bukkit.util.Vector;

import java.util.Objects;

public class Location implements Cloneable
{
    private World world;
    private double x;
    private double y;
    private double z;
    private float yaw;
    private float pitch;

    public Location(World world, double x, double y, double z)
    {
        this(world, x, y, z, 0, 0);
    }

    public Location(World world, double x, double y, double z, float yaw, float pitch)
    {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public World getWorld()
    {
        return world;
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

    public float getYaw()
    {
        return yaw;
    }

    public void setYaw(float yaw)
    {
        this.yaw = yaw;
    }

    public float getPitch()
    {
        return pitch;
    }

    public void setPitch(float pitch)
    {
        this.pitch = pitch;
    }

    public Block getBlock()
    {
        return world.getBlockAt(this);
    }

    public int getBlockX()
    {
        return (int) Math.floor(x);
    }

    public int getBlockY()
    {
        return (int) Math.floor(y);
    }

    public int getBlockZ()
    {
        return (int) Math.floor(z);
    }

    public Location add(double x, double y, double z)
    {
        this.x += x;
        this.y += y;
        this.z += z;
        return this;
    }

    public Location add(Vector vector)
    {
        return add(vector.getX(), vector.getY(), vector.getZ());
    }

    public double distanceSquared(Location other)
    {
        // Only different world references throw here; Bukkit also throws IllegalArgumentException
        // for a null other or a null world, where this stub gives a NullPointerException or
        // measures two null-world locations.
        if (other.world != world)
            throw new IllegalArgumentException("Cannot measure distance between worlds");
        return (x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z);
    }

    public double distance(Location other)
    {
        return Math.sqrt(distanceSquared(other));
    }

    public Vector toVector()
    {
        return new Vector(x, y, z);
    }

    public Vector getDirection()
    {
        double xz = Math.cos(Math.toRadians(pitch));
        return new Vector(-xz * Math.sin(Math.toRadians(yaw)), -Math.sin(Math.toRadians(pitch)), xz * Math.cos(Math.toRadians(yaw)));
    }

    @Override
    public Location clone()
    {
        try
        {
            return (Location) super.clone();
        }
        catch (CloneNotSupportedException e)
        {
            throw new Error(e);
        }
    }

    @Override
    public boolean equals(Object obj)
    {
        if (!(obj instanceof Location))
            return false;
        Location other = (Location) obj;
        return Objects.equals(world, other.world) && Double.compare(x, other.x) == 0 && Double.compare(y, other.y) == 0
                && Double.compare(z, other.z) == 0 && Float.compare(yaw, other.yaw) == 0 && Float.compare(pitch, other.pitch) == 0;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(world, x, y, z, yaw, pitch);
    }

    @Override
    public String toString()
    {
        return "Location{world=" + (world == null ? null : world.getName()) + ",x=" + x + ",y=" + y + ",z=" + z + ",pitch=" + pitch + ",yaw=" + yaw + "}";
    }
}
