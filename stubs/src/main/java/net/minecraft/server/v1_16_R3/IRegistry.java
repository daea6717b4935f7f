// Stand-in for the server's registries: the entries kept in a registry, in order. The entity types and sounds
// are those of the stand-in's Bukkit EntityType and Sound.
package net.minecraft.server.v1_16_R3;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Stream;

import org.bukkit.Sound;
import org.bukkit.entity.EntityType;

public abstract class IRegistry<T> implements Iterable<T>
{
    public static final RegistryBlocks<EntityTypes<?>> ENTITY_TYPE = new RegistryBlocks<>(Arrays.stream(EntityType.values()).map(type -> EntityTypes.a(type.getName()).get()));
    public static final IRegistry<SoundEffect> SOUND_EVENT = new RegistryBlocks<>(Arrays.stream(Sound.values()).map(sound -> new SoundEffect(new MinecraftKey(sound.key))));
    protected final List<T> entries = new ArrayList<>();

    protected IRegistry(Stream<T> values)
    {
        values.forEach(entries::add);
    }

    @Override
    public Iterator<T> iterator()
    {
        return entries.iterator();
    }
}
