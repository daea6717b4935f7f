// Stand-in for the server's block: its sounds are named after it, as "block.<name>.break" and ".step".
package net.minecraft.server.v1_16_R3;

public class Block
{
    private final IBlockData blockData = new IBlockData();
    private final SoundEffectType soundType;

    public Block(String name)
    {
        soundType = new SoundEffectType(new SoundEffect(new MinecraftKey("block." + name + ".break")),
                new SoundEffect(new MinecraftKey("block." + name + ".step")));
    }

    public SoundEffectType getStepSound(IBlockData data)
    {
        return soundType;
    }

    public IBlockData getBlockData()
    {
        return blockData;
    }
}
