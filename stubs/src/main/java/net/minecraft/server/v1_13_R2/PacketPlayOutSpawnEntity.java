// Stand-in for the server's spawn packet of a non-living entity, with its object type and data.
package net.minecraft.server.v1_13_R2;

public class PacketPlayOutSpawnEntity implements Packet<Object>
{
    public final Entity entity;
    public final int type;
    public final int data;

    public PacketPlayOutSpawnEntity(Entity entity, int type, int data)
    {
        this.entity = entity;
        this.type = type;
        this.data = data;
    }
}
