// Stand-in for the server's registries: the entries kept in a registry by key, in order. The entity types and
// sounds are those of the stand-in's Bukkit EntityType and Sound.
package net.minecraft.server.v1_15_R1;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Stream;

import org.bukkit.Sound;
import org.bukkit.entity.EntityType;

public abstract class IRegistry<T>
{
    public static final RegistryBlocks<EntityTypes<?>> ENTITY_TYPE = new RegistryBlocks<>(Arrays.stream(EntityType.values()).map(EntityType::getName), name -> EntityTypes.a(name).get());
    public static final IRegistry<SoundEffect> SOUND_EVENT = new RegistryBlocks<>(Arrays.stream(Sound.values()).map(sound -> sound.key), key -> new SoundEffect(new MinecraftKey(key)));
    protected final Map<MinecraftKey, T> entries = new LinkedHashMap<>();

    protected IRegistry(Stream<String> keys, Function<String, T> entry)
    {
        keys.forEach(key -> entries.put(new MinecraftKey(key), entry.apply(key)));
    }

    public Set<MinecraftKey> keySet()
    {
        return entries.keySet();
    }
}
