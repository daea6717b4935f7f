// Stand-in for the server's horse; only its metadata key (variant) is read, by position.
package net.minecraft.server.v1_16_R3;

public class EntityHorse
{
    private static final DataWatcherObject<Integer> VARIANT = new DataWatcherObject<>(18, null);
}
