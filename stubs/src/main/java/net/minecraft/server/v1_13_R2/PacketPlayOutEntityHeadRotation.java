// Stand-in for the server's head rotation packet (yaw in 256ths of a turn).
package net.minecraft.server.v1_13_R2;

public class PacketPlayOutEntityHeadRotation implements Packet<Object>
{
    public final Entity entity;
    public final byte yaw;

    public PacketPlayOutEntityHeadRotation(Entity entity, byte yaw)
    {
        this.entity = entity;
        this.yaw = yaw;
    }
}
