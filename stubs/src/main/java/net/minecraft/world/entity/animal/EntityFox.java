// Stand-in for the server's fox; only its metadata keys (type, then flags) are read, by position.
package net.minecraft.world.entity.animal;

import net.minecraft.network.syncher.DataWatcherObject;
import net.minecraft.network.syncher.DataWatcherRegistry;

public class EntityFox
{
    private static final DataWatcherObject<Integer> TYPE = new DataWatcherObject<>(17, null);
    private static final DataWatcherObject<Byte> FLAGS = new DataWatcherObject<>(18, DataWatcherRegistry.a);
}
