// Stand-in for the server's game state packet: a reason (d = game mode change) and a value.
package net.minecraft.server.v1_16_R3;

public class PacketPlayOutGameStateChange implements Packet<Object>
{
    public static final a d = new a(3);

    public static class a
    {
        public final int id;

        public a(int id)
        {
            this.id = id;
        }
    }
}
