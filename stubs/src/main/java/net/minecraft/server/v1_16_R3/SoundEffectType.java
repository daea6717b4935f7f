// Stand-in for the server's block sound group.
package net.minecraft.server.v1_16_R3;

/**
 * Only break and step sounds; the server's group has more.
 */
public class SoundEffectType
{
    private final SoundEffect breakSound;
    private final SoundEffect stepSound;

    public SoundEffectType(SoundEffect breakSound, SoundEffect stepSound)
    {
        this.breakSound = breakSound;
        this.stepSound = stepSound;
    }

    public SoundEffect getBreakSound()
    {
        return breakSound;
    }

    public SoundEffect getStepSound()
    {
        return stepSound;
    }
}
