// Stand-in for CraftBukkit's player of revision v1_13_R2: a stand-in player whose server internals' player
// entity delivers every packet sent on its connection to this player's client side.
package org.bukkit.craftbukkit.v1_13_R2.entity;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.server.v1_13_R2.EntityPlayer;
import net.minecraft.server.v1_13_R2.PlayerConnection;
import net.minecraft.server.v1_13_R2.PlayerInteractManager;
import net.minecraft.server.v1_13_R2.WorldServer;

import org.bukkit.craftbukkit.v1_13_R2.CraftServer;
import org.bukkit.craftbukkit.v1_13_R2.CraftWorld;

import standin.StandInPlayer;

public class CraftPlayer extends StandInPlayer
{
    private final EntityPlayer handle;

    public CraftPlayer(CraftServer server, String name, UUID id)
    {
        super(server, name, id);
        WorldServer world = ((CraftWorld) getWorld()).getHandle();
        handle = new EntityPlayer(server.getServer(), world, new GameProfile(id, name), new PlayerInteractManager(world));
        handle.playerConnection = new PlayerConnection(packets::add);
    }

    public EntityPlayer getHandle()
    {
        return handle;
    }
}
