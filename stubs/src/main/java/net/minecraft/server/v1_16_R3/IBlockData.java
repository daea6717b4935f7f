// Stand-in for the server's block state (only its type is used).
package net.minecraft.server.v1_16_R3;

public class IBlockData
{
}
