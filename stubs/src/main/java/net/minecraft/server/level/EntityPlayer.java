// Stand-in for the server's player entity: its connection (field b, or c in 1.20) delivers packets to the
// player's client.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.PlayerConnection;
import net.minecraft.world.entity.player.EntityHuman;

import org.bukkit.craftbukkit.v1_20_R3.entity.CraftPlayer;

public class EntityPlayer extends EntityHuman
{
    public PlayerConnection b;
    public PlayerConnection c;
    /**
     * The Bukkit side of this player, when it has one.
     */
    public org.bukkit.entity.Player bukkitEntity;

    public EntityPlayer(MinecraftServer server, WorldServer world, GameProfile profile)
    {
        super(profile);
    }

    public EntityPlayer(MinecraftServer server, WorldServer world, GameProfile profile, ClientInformation information)
    {
        super(profile);
    }

    /**
     * The stand-in client has no abilities to resync (updateAbilities, w or x by revision).
     */
    public void updateAbilities()
    {
    }

    public void w()
    {
    }

    public void x()
    {
    }

    public CraftPlayer getBukkitEntity()
    {
        return (CraftPlayer) bukkitEntity;
    }
}
