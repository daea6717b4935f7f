// Stand-in for the server's block state (only its type is used).
package net.minecraft.server.v1_15_R1;

public class IBlockData
{
}
