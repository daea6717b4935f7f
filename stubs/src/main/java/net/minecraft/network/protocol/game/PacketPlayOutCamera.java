// Stand-in for the server's camera packet: the entity whose view the client takes.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

public class PacketPlayOutCamera implements Packet<Object>
{
    public final Entity entity;

    public PacketPlayOutCamera(Entity entity)
    {
        this.entity = entity;
    }
}
