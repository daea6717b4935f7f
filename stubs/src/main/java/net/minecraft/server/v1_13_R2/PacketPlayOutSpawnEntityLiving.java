// Stand-in for the server's spawn packet of a living entity.
package net.minecraft.server.v1_13_R2;

public class PacketPlayOutSpawnEntityLiving implements Packet<Object>
{
    public final EntityLiving entity;

    public PacketPlayOutSpawnEntityLiving(EntityLiving entity)
    {
        this.entity = entity;
    }
}
