// Stand-in for the server's sound event, known by its key.
package net.minecraft.sounds;

import net.minecraft.resources.MinecraftKey;

public class SoundEffect
{
    private final MinecraftKey key;

    public SoundEffect(MinecraftKey key)
    {
        this.key = key;
    }

    public MinecraftKey a()
    {
        return key;
    }
}
