// Stand-in for the server's animation packet: an entity plays an animation (0 = swing arm).
package net.minecraft.server.v1_16_R3;

public class PacketPlayOutAnimation implements Packet<Object>
{
    public final Entity entity;
    public final int animation;

    public PacketPlayOutAnimation(Entity entity, int animation)
    {
        this.entity = entity;
        this.animation = animation;
    }
}
