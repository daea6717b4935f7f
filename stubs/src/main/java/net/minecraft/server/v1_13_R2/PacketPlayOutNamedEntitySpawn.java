// Stand-in for the server's spawn packet of a player entity.
package net.minecraft.server.v1_13_R2;

public class PacketPlayOutNamedEntitySpawn implements Packet<Object>
{
    public final EntityHuman entity;

    public PacketPlayOutNamedEntitySpawn(EntityHuman entity)
    {
        this.entity = entity;
    }
}
