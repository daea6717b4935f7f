// Stand-in for the server's sheep; only its metadata key (wool colour) is read, by position.
package net.minecraft.server.v1_15_R1;

public class EntitySheep
{
    private static final DataWatcherObject<Byte> COLOR = new DataWatcherObject<>(16, DataWatcherRegistry.a);
}
