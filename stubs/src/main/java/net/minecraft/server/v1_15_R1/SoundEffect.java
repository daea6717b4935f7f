// Stand-in for the server's sound event, known by its key.
package net.minecraft.server.v1_15_R1;

public class SoundEffect
{
    private final MinecraftKey key;

    public SoundEffect(MinecraftKey key)
    {
        this.key = key;
    }
}
