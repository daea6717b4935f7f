// Stand-in for the server's bat; only its metadata key (flags, 1 = hanging) is read, by position.
package net.minecraft.server.v1_16_R3;

public class EntityBat
{
    private static final DataWatcherObject<Byte> FLAGS = new DataWatcherObject<>(15, DataWatcherRegistry.a);
}
