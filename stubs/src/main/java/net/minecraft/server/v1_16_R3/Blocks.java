// Stand-in for the server's block constants.
package net.minecraft.server.v1_16_R3;

public class Blocks
{
    public static final Block CHEST = new Block("chest");
    public static final Block TRAPPED_CHEST = new Block("trapped_chest");
    public static final Block ENDER_CHEST = new Block("ender_chest");
}
