// Stand-in for the server's sheep; only its metadata key (wool colour) is read, by position.
package net.minecraft.world.entity.animal;

import net.minecraft.network.syncher.DataWatcherObject;
import net.minecraft.network.syncher.DataWatcherRegistry;

public class EntitySheep
{
    private static final DataWatcherObject<Byte> COLOR = new DataWatcherObject<>(17, DataWatcherRegistry.a);
}
