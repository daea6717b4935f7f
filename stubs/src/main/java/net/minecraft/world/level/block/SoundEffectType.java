// Stand-in for the server's block sound group: c the break sound, d (getStepSound in 1.17) the step sound.
package net.minecraft.world.level.block;

import net.minecraft.sounds.SoundEffect;

public class SoundEffectType
{
    private final SoundEffect breakSound;
    private final SoundEffect stepSound;

    public SoundEffectType(SoundEffect breakSound, SoundEffect stepSound)
    {
        this.breakSound = breakSound;
        this.stepSound = stepSound;
    }

    public SoundEffect c()
    {
        return breakSound;
    }

    public SoundEffect d()
    {
        return stepSound;
    }

    public SoundEffect getStepSound()
    {
        return stepSound;
    }
}
