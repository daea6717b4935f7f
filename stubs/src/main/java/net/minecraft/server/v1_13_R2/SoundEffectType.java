// Stand-in for the server's block sound group (its first sound field is the break sound).
package net.minecraft.server.v1_13_R2;

public class SoundEffectType
{
    private final SoundEffect breakSound;
    private final SoundEffect stepSound;

    public SoundEffectType(SoundEffect breakSound, SoundEffect stepSound)
    {
        this.breakSound = breakSound;
        this.stepSound = stepSound;
    }

    public SoundEffect d()
    {
        return stepSound;
    }
}
