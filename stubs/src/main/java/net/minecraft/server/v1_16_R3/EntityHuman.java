// Stand-in for the server's human entity: a living entity with a profile.
package net.minecraft.server.v1_16_R3;

import com.mojang.authlib.GameProfile;

public class EntityHuman extends EntityLiving
{
    // Metadata keys in declaration order: absorption, score, skin layers.
    private static final DataWatcherObject<Float> ABSORPTION = new DataWatcherObject<>(14, null);
    private static final DataWatcherObject<Integer> SCORE = new DataWatcherObject<>(15, null);
    private static final DataWatcherObject<Byte> SKIN_PARTS = new DataWatcherObject<>(16, DataWatcherRegistry.a);
    private final GameProfile profile;

    public EntityHuman(GameProfile profile)
    {
        this.profile = profile;
    }

    public GameProfile getProfile()
    {
        return profile;
    }
}
