// Stand-in for the server's sound event, known by its key.
package net.minecraft.server.v1_16_R3;

public class SoundEffect
{
    private final MinecraftKey key;

    public SoundEffect(MinecraftKey key)
    {
        this.key = key;
    }
}
