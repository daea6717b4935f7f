// Stand-in for the server's packet that removes entities from the client.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;

public class PacketPlayOutEntityDestroy implements Packet<Object>
{
    public final int[] ids;

    public PacketPlayOutEntityDestroy(int... ids)
    {
        this.ids = ids;
    }
}
