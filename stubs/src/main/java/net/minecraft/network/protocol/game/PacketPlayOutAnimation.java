// Stand-in for the server's animation packet: an entity plays an animation (0 = swing arm).
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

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
