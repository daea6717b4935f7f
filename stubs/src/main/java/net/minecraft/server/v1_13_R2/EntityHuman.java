// Stand-in for the server's human entity: a living entity with a profile.
package net.minecraft.server.v1_13_R2;

import com.mojang.authlib.GameProfile;

public class EntityHuman extends EntityLiving
{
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
