// Stand-in for the server's entity: an id, a position, a name and metadata, kept as they are set. Each
// revision calls these under its own names (1.17 readable names; 1.18 and 1.20 obfuscated ones).
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.network.chat.IChatBaseComponent;
import net.minecraft.network.syncher.DataWatcher;
import net.minecraft.network.syncher.DataWatcherObject;
import net.minecraft.network.syncher.DataWatcherRegistry;
import net.minecraft.world.phys.Vec3D;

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
    private final UUID uuid = UUID.randomUUID();
    private final DataWatcher dataWatcher = new DataWatcher(this);
    public boolean invisible;
    public boolean customNameVisible;
    public IChatBaseComponent customName;
    private double x, y, z;
    private float yaw, pitch;
    private float headRotation;

    /**
     * Registers only the flags and pose values; the server's constructor also registers air, both
     * name values, silent and no gravity, so those keys stay empty here.
     */
    public Entity()
    {
        dataWatcher.register(FLAGS, (byte) 0);
        dataWatcher.register(POSE, EntityPose.a);
    }

    public int getId()
    {
        return id;
    }

    public int ae()
    {
        return id;
    }

    public int aj()
    {
        return id;
    }

    public UUID cw()
    {
        return uuid;
    }

    public DataWatcher getDataWatcher()
    {
        return dataWatcher;
    }

    public DataWatcher ai()
    {
        return dataWatcher;
    }

    public DataWatcher an()
    {
        return dataWatcher;
    }

    /**
     * Only sets the field; the server also writes the invisible bit into the flags metadata, and
     * its name setters likewise update metadata rather than a plain field.
     */
    public void setInvisible(boolean invisible)
    {
        this.invisible = invisible;
    }

    public void j(boolean invisible)
    {
        setInvisible(invisible);
    }

    public void setCustomNameVisible(boolean visible)
    {
        this.customNameVisible = visible;
    }

    public void n(boolean visible)
    {
        setCustomNameVisible(visible);
    }

    public void setCustomName(IChatBaseComponent name)
    {
        this.customName = name;
    }

    public void a(IChatBaseComponent name)
    {
        setCustomName(name);
    }

    public void b(IChatBaseComponent name)
    {
        setCustomName(name);
    }

    /**
     * The name shown for this entity: its custom name.
     */
    public IChatBaseComponent ad()
    {
        return customName;
    }

    public void setLocation(double x, double y, double z, float yaw, float pitch)
    {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public void a(double x, double y, double z, float yaw, float pitch)
    {
        setLocation(x, y, z, yaw, pitch);
    }

    /**
     * Position vectors: 1.17 and 1.18 read x, y, z from fields b, c, d; 1.20 from c, d, e.
     */
    public Vec3D getPositionVector()
    {
        return new Vec3D(x, y, z, 0);
    }

    public Vec3D cV()
    {
        return getPositionVector();
    }

    public Vec3D dk()
    {
        return new Vec3D(0, x, y, z);
    }

    public void setHeadRotation(float headRotation)
    {
        this.headRotation = headRotation;
    }

    public void l(float headRotation)
    {
        setHeadRotation(headRotation);
    }

    public void n(float headRotation)
    {
        setHeadRotation(headRotation);
    }

    public float getHeadRotation()
    {
        return headRotation;
    }

    public float ce()
    {
        return headRotation;
    }

    public float cp()
    {
        return headRotation;
    }

    public float getXRot()
    {
        return pitch;
    }

    public float do_()
    {
        return pitch;
    }

    public float dE()
    {
        return pitch;
    }
}
