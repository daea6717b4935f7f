// Stand-in for the server's fox: a living entity whose metadata keys (type, then flags) are read, by position.
package net.minecraft.server.v1_15_R1;

public class EntityFox extends EntityLiving
{
    private static final DataWatcherObject<Integer> TYPE = new DataWatcherObject<>(16, null);
    private static final DataWatcherObject<Byte> FLAGS = new DataWatcherObject<>(17, DataWatcherRegistry.a);

    public EntityFox()
    {
        getDataWatcher().register(TYPE, 0);
        getDataWatcher().register(FLAGS, (byte) 0);
    }
}
