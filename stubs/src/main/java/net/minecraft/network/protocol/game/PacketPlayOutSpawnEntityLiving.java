// Stand-in for the server's spawn packet of a living entity.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.EntityLiving;

public class PacketPlayOutSpawnEntityLiving implements Packet<Object>
{
    public final EntityLiving entity;

    public PacketPlayOutSpawnEntityLiving(EntityLiving entity)
    {
        this.entity = entity;
    }
}
