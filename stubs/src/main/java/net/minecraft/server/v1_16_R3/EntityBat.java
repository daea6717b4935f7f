// Stand-in for the server's bat: a living entity whose metadata key (flags, 1 = hanging) is read, by position.
package net.minecraft.server.v1_16_R3;

public class EntityBat extends EntityLiving
{
    private static final DataWatcherObject<Byte> FLAGS = new DataWatcherObject<>(15, DataWatcherRegistry.a);

    public EntityBat()
    {
        getDataWatcher().register(FLAGS, (byte) 0);
    }
}
