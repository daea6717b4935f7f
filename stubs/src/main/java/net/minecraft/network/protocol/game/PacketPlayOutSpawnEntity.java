// Stand-in for the server's spawn packet of an entity.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.Entity;

public class PacketPlayOutSpawnEntity implements Packet<Object>
{
    public final Entity entity;

    public PacketPlayOutSpawnEntity(Entity entity)
    {
        this.entity = entity;
    }
}
