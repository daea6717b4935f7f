// Stand-in for the server's human entity: a living entity with a profile (getProfile, fq or fR).
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.syncher.DataWatcherObject;
import net.minecraft.network.syncher.DataWatcherRegistry;
import net.minecraft.world.entity.EntityLiving;

public class EntityHuman extends EntityLiving
{
    // Metadata keys in declaration order: absorption, score, skin layers.
    private static final DataWatcherObject<Float> ABSORPTION = new DataWatcherObject<>(15, null);
    private static final DataWatcherObject<Integer> SCORE = new DataWatcherObject<>(16, null);
    private static final DataWatcherObject<Byte> SKIN_PARTS = new DataWatcherObject<>(17, DataWatcherRegistry.a);
    private final GameProfile profile;

    public EntityHuman(GameProfile profile)
    {
        this.profile = profile;
        getDataWatcher().register(SKIN_PARTS, (byte) 0);
    }

    public GameProfile getProfile()
    {
        return profile;
    }

    public GameProfile fq()
    {
        return profile;
    }

    public GameProfile fR()
    {
        return profile;
    }
}
