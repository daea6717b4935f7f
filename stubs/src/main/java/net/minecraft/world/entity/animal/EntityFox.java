// Stand-in for the server's fox: a living entity whose metadata keys (type, then flags) are read, by position.
package net.minecraft.world.entity.animal;

import net.minecraft.network.syncher.DataWatcherObject;
import net.minecraft.network.syncher.DataWatcherRegistry;
import net.minecraft.world.entity.EntityLiving;

public class EntityFox extends EntityLiving
{
    private static final DataWatcherObject<Integer> TYPE = new DataWatcherObject<>(17, null);
    private static final DataWatcherObject<Byte> FLAGS = new DataWatcherObject<>(18, DataWatcherRegistry.a);

    public EntityFox()
    {
        getDataWatcher().register(TYPE, 0);
        getDataWatcher().register(FLAGS, (byte) 0);
    }
}
