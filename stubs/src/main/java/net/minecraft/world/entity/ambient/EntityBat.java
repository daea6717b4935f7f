// Stand-in for the server's bat; only its metadata key (flags, 1 = hanging) is read, by position.
package net.minecraft.world.entity.ambient;

import net.minecraft.network.syncher.DataWatcherObject;
import net.minecraft.network.syncher.DataWatcherRegistry;

public class EntityBat
{
    private static final DataWatcherObject<Byte> FLAGS = new DataWatcherObject<>(16, DataWatcherRegistry.a);
}
