// Stand-in for the server's teleport packet: the client moves the entity to its current position.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

public class PacketPlayOutEntityTeleport implements Packet<Object>
{
    public final Entity entity;

    public PacketPlayOutEntityTeleport(Entity entity)
    {
        this.entity = entity;
    }
}
