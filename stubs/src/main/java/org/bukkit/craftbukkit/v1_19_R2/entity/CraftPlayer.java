// Stand-in for CraftBukkit's player of revision v1_19_R2: a stand-in player whose server internals' player
// entity delivers every packet sent on its connection to this player's client side.
package org.bukkit.craftbukkit.v1_19_R2.entity;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.server.level.EntityPlayer;
import net.minecraft.server.level.WorldServer;
import net.minecraft.server.network.PlayerConnection;

import org.bukkit.craftbukkit.v1_19_R2.CraftServer;

public class CraftPlayer extends CraftEntity
{
    private final EntityPlayer handle;

    public CraftPlayer(CraftServer server, String name, UUID id)
    {
        super(server, name, id);
        handle = new EntityPlayer(server.getServer(), new WorldServer(), new GameProfile(id, name));
        handle.b = new PlayerConnection(packets::add);
    }

    @Override
    public EntityPlayer getHandle()
    {
        return handle;
    }
}
