// Stand-in for the server's horse base: a living entity whose metadata key (flags: 0x10 eating, 0x20
// rearing) is read, by position.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.network.syncher.DataWatcherObject;
import net.minecraft.network.syncher.DataWatcherRegistry;
import net.minecraft.world.entity.EntityLiving;

public class EntityHorseAbstract extends EntityLiving
{
    private static final DataWatcherObject<Byte> FLAGS = new DataWatcherObject<>(17, DataWatcherRegistry.a);

    public EntityHorseAbstract()
    {
        getDataWatcher().register(FLAGS, (byte) 0);
    }
}
