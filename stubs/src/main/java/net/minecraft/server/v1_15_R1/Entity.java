// Stand-in for the server's entity: an id, a position, a name and metadata, kept as they are set.
package net.minecraft.server.v1_15_R1;

public class Entity
{
    private static int entityCount;
    // Metadata keys in the order the server declares them (callers find them by position): flags, air,
    // custom name, name visible, silent, no gravity, pose.
    private static final DataWatcherObject<Byte> FLAGS = new DataWatcherObject<>(0, DataWatcherRegistry.a);
    private static final DataWatcherObject<Integer> AIR = new DataWatcherObject<>(1, null);
    private static final DataWatcherObject<Object> CUSTOM_NAME = new DataWatcherObject<>(2, null);
    private static final DataWatcherObject<Boolean> CUSTOM_NAME_VISIBLE = new DataWatcherObject<>(3, null);
    private static final DataWatcherObject<Boolean> SILENT = new DataWatcherObject<>(4, null);
    private static final DataWatcherObject<Boolean> NO_GRAVITY = new DataWatcherObject<>(5, null);
    private static final DataWatcherObject<EntityPose> POSE = new DataWatcherObject<>(6, null);
    private final int id = ++entityCount;
    /**
     * Unlike the server's entity, no base keys are registered here, so the watcher holds only
     * subclass entries.
     */
    private final DataWatcher dataWatcher = new DataWatcher(this);
    public boolean invisible;
    public boolean customNameVisible;
    public IChatBaseComponent customName;
    private double locX, locY, locZ;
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
     * Only sets a field, as do the two name setters; the server's setters also write these to
     * metadata, but here the watcher is untouched.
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

    public double locX()
    {
        return locX;
    }

    public double locY()
    {
        return locY;
    }

    public double locZ()
    {
        return locZ;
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
