// Stand-in for the server's horse base: a living entity whose metadata key (flags: 0x10 eating, 0x20
// rearing) is read, by position.
package net.minecraft.server.v1_15_R1;

public class EntityHorseAbstract extends EntityLiving
{
    private static final DataWatcherObject<Byte> FLAGS = new DataWatcherObject<>(16, DataWatcherRegistry.a);

    public EntityHorseAbstract()
    {
        getDataWatcher().register(FLAGS, (byte) 0);
    }
}
