// Stand-in for the server's sheep: a living entity whose metadata key (wool colour) is read, by position.
package net.minecraft.server.v1_16_R3;

public class EntitySheep extends EntityLiving
{
    private static final DataWatcherObject<Byte> COLOR = new DataWatcherObject<>(16, DataWatcherRegistry.a);

    public EntitySheep()
    {
        getDataWatcher().register(COLOR, (byte) 0);
    }
}
