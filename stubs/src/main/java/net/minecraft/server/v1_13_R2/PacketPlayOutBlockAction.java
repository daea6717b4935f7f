// Stand-in for the server's block action packet (a chest lid opens while the parameter is nonzero).
package net.minecraft.server.v1_13_R2;

public class PacketPlayOutBlockAction implements Packet<Object>
{
    public final BlockPosition position;
    public final Block block;
    public final int action;
    public final int param;

    public PacketPlayOutBlockAction(BlockPosition position, Block block, int action, int param)
    {
        this.position = position;
        this.block = block;
        this.action = action;
        this.param = param;
    }
}
