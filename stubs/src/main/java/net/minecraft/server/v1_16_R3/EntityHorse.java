// Stand-in for the server's horse: a horse base whose metadata key (variant) is read, by position.
package net.minecraft.server.v1_16_R3;

public class EntityHorse extends EntityHorseAbstract
{
    private static final DataWatcherObject<Integer> VARIANT = new DataWatcherObject<>(18, null);

    public EntityHorse()
    {
        getDataWatcher().register(VARIANT, 0);
    }
}
