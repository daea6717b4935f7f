// Stand-in for the server's packet that removes entities from the client.
package net.minecraft.server.v1_15_R1;

public class PacketPlayOutEntityDestroy implements Packet<Object>
{
    public final int[] ids;

    public PacketPlayOutEntityDestroy(int... ids)
    {
        this.ids = ids;
    }
}
