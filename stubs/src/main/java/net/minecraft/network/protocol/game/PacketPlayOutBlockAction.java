// Stand-in for the server's block action packet (a chest lid opens while the parameter is nonzero).
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPosition;

import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.block.Block;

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
