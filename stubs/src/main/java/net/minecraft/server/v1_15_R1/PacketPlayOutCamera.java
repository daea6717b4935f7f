// Stand-in for the server's camera packet: the entity whose view the client takes.
package net.minecraft.server.v1_15_R1;

public class PacketPlayOutCamera implements Packet<Object>
{
    public final Entity entity;

    public PacketPlayOutCamera(Entity entity)
    {
        this.entity = entity;
    }
}
