// Stand-in for the server's block: its sounds are named after it, as "block.<name>.break" and ".step".
// Its sound group is getStepSound(state) or m(state), its default state getBlockData(), n() or m().
package net.minecraft.world.level.block;

import net.minecraft.resources.MinecraftKey;
import net.minecraft.sounds.SoundEffect;
import net.minecraft.world.level.block.state.IBlockData;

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

    public SoundEffectType m(IBlockData data)
    {
        return soundType;
    }

    public IBlockData getBlockData()
    {
        return blockData;
    }

    public IBlockData n()
    {
        return blockData;
    }

    public IBlockData m()
    {
        return blockData;
    }
}
