// Stand-in for the server's registry keys (1.19.3): q entity types, aa sounds.
package net.minecraft.core.registries;

import net.minecraft.core.IRegistry;
import net.minecraft.resources.MinecraftKey;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEffect;
import net.minecraft.world.entity.EntityTypes;

public class Registries
{
    public static final ResourceKey<IRegistry<EntityTypes<?>>> q = new ResourceKey<>(new MinecraftKey("entity_type"));
    public static final ResourceKey<IRegistry<SoundEffect>> aa = new ResourceKey<>(new MinecraftKey("sound_event"));
}
