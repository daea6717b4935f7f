// Stand-in for the server's block state (only its type is used).
package net.minecraft.world.level.block.state;

public class IBlockData
{
}
