// Stand-in for the server's relative entity move packets; the look packet turns an entity.
package net.minecraft.server.v1_13_R2;

public class PacketPlayOutEntity implements Packet<Object>
{
    public static class PacketPlayOutEntityLook extends PacketPlayOutEntity
    {
        public final int id;
        public final byte yaw;
        public final byte pitch;
        public final boolean onGround;

        public PacketPlayOutEntityLook(int id, byte yaw, byte pitch, boolean onGround)
        {
            this.id = id;
            this.yaw = yaw;
            this.pitch = pitch;
            this.onGround = onGround;
        }
    }
}
