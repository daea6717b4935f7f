// Stand-in for CraftBukkit's player of revision v1_20_R3: a stand-in player whose server internals' player
// entity delivers every packet sent on its connection to this player's client side.
package org.bukkit.craftbukkit.v1_20_R3.entity;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.server.level.EntityPlayer;
import net.minecraft.server.network.PlayerConnection;

import org.bukkit.craftbukkit.v1_20_R3.CraftServer;
import org.bukkit.craftbukkit.v1_20_R3.CraftWorld;

import standin.StandInPlayer;

public class CraftPlayer extends StandInPlayer
{
    private final EntityPlayer handle;

    public CraftPlayer(CraftServer server, String name, UUID id)
    {
        super(server, name, id);
        handle = new EntityPlayer(server.getServer(), ((CraftWorld) getWorld()).getHandle(), new GameProfile(id, name));
        handle.c = new PlayerConnection(packets::add);
        handle.bukkitEntity = this;
    }

    public EntityPlayer getHandle()
    {
        return handle;
    }
}
