// Stand-in for the server's bat: a living entity whose metadata key (flags, 1 = hanging) is read, by position.
package net.minecraft.world.entity.ambient;

import net.minecraft.network.syncher.DataWatcherObject;
import net.minecraft.network.syncher.DataWatcherRegistry;
import net.minecraft.world.entity.EntityLiving;

public class EntityBat extends EntityLiving
{
    private static final DataWatcherObject<Byte> FLAGS = new DataWatcherObject<>(16, DataWatcherRegistry.a);

    public EntityBat()
    {
        getDataWatcher().register(FLAGS, (byte) 0);
    }
}
