// Stand-in for the server's teleport packet: the client moves the entity to its current position.
package net.minecraft.server.v1_13_R2;

public class PacketPlayOutEntityTeleport implements Packet<Object>
{
    public final Entity entity;

    public PacketPlayOutEntityTeleport(Entity entity)
    {
        this.entity = entity;
    }
}
