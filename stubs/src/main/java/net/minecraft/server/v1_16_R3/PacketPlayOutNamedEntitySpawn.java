// Stand-in for the server's spawn packet of a player entity.
package net.minecraft.server.v1_16_R3;

public class PacketPlayOutNamedEntitySpawn implements Packet<Object>
{
    public final EntityHuman entity;

    public PacketPlayOutNamedEntitySpawn(EntityHuman entity)
    {
        this.entity = entity;
    }
}
