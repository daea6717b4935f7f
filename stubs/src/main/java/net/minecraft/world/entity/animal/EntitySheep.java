// Stand-in for the server's sheep: a living entity whose metadata key (wool colour) is read, by position.
package net.minecraft.world.entity.animal;

import net.minecraft.network.syncher.DataWatcherObject;
import net.minecraft.network.syncher.DataWatcherRegistry;
import net.minecraft.world.entity.EntityLiving;

public class EntitySheep extends EntityLiving
{
    private static final DataWatcherObject<Byte> COLOR = new DataWatcherObject<>(17, DataWatcherRegistry.a);

    public EntitySheep()
    {
        getDataWatcher().register(COLOR, (byte) 0);
    }
}
