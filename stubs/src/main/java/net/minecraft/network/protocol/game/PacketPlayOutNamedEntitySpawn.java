// Stand-in for the server's spawn packet of a player entity.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.player.EntityHuman;

public class PacketPlayOutNamedEntitySpawn implements Packet<Object>
{
    public final EntityHuman entity;

    public PacketPlayOutNamedEntitySpawn(EntityHuman entity)
    {
        this.entity = entity;
    }
}
