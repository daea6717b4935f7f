// Stand-in for the server's player entity: its connection delivers packets to the player's client.
package net.minecraft.server.v1_13_R2;

import com.mojang.authlib.GameProfile;

public class EntityPlayer extends EntityHuman
{
    public PlayerConnection playerConnection;

    public EntityPlayer(MinecraftServer server, WorldServer world, GameProfile profile, PlayerInteractManager interactManager)
    {
        super(profile);
    }

    /**
     * The stand-in client has no abilities to resync.
     */
    public void updateAbilities()
    {
    }
}
