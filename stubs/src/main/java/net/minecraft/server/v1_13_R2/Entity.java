// Stand-in for the server's entity: an id, a position, a name and metadata, kept as they are set.
package net.minecraft.server.v1_13_R2;

public class Entity
{
    private static int entityCount;
    private final int id = ++entityCount;
    private final DataWatcher dataWatcher = new DataWatcher(this);
    public boolean invisible;
    public boolean customNameVisible;
    public IChatBaseComponent customName;
    public double locX, locY, locZ;
    public float yaw, pitch;
    private float headRotation;

    public int getId()
    {
        return id;
    }

    public DataWatcher getDataWatcher()
    {
        return dataWatcher;
    }

    /**
     * This only keeps the field, while the server also writes this flag, the custom name and its
     * visibility into the entity's metadata.
     */
    public void setInvisible(boolean invisible)
    {
        this.invisible = invisible;
    }

    public void setCustomNameVisible(boolean visible)
    {
        this.customNameVisible = visible;
    }

    public void setCustomName(IChatBaseComponent name)
    {
        this.customName = name;
    }

    public void setLocation(double x, double y, double z, float yaw, float pitch)
    {
        locX = x;
        locY = y;
        locZ = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public void setHeadRotation(float headRotation)
    {
        this.headRotation = headRotation;
    }

    public float getHeadRotation()
    {
        return headRotation;
    }
}
