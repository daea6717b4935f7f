// Stand-in for the server's packet that removes entities from the client.
package net.minecraft.server.v1_13_R2;

public class PacketPlayOutEntityDestroy implements Packet<Object>
{
    public final int[] ids;

    public PacketPlayOutEntityDestroy(int... ids)
    {
        this.ids = ids;
    }
}
