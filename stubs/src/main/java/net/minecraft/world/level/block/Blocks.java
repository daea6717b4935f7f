// Stand-in for the server's block constants: the chest, trapped chest and ender chest, named bX, fE, ex
// (1.17, 1.18) and cv, gV, fG (1.20).
package net.minecraft.world.level.block;

public class Blocks
{
    public static final Block bX = new Block("chest"), cv = bX;
    public static final Block fE = new Block("trapped_chest"), gV = fE;
    public static final Block ex = new Block("ender_chest"), fG = ex;
}
