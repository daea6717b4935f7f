// Stand-in for the server's spawn packet of a non-living entity.
package net.minecraft.server.v1_15_R1;

public class PacketPlayOutSpawnEntity implements Packet<Object>
{
    public final Entity entity;

    public PacketPlayOutSpawnEntity(Entity entity)
    {
        this.entity = entity;
    }
}
