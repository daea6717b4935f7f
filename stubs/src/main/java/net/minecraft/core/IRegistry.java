// Stand-in for the server's registries: the entries kept in a registry, in order. Its constants are the
// entity type registry (Y, W, X) and the sound registry (T, R, S) under each revision's name, holding the
// stand-in's Bukkit EntityType and Sound. Real servers have an abstract class here up to 1.19.2 and an
// interface from 1.19.3; the stand-in takes the class.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.resources.MinecraftKey;
import net.minecraft.sounds.SoundEffect;
import net.minecraft.world.entity.EntityTypes;
import org.bukkit.Sound;
import org.bukkit.entity.EntityType;

public abstract class IRegistry<T> implements Iterable<T>
{
    public static final RegistryBlocks<EntityTypes<?>> Y = new RegistryBlocks<>(Arrays.stream(EntityType.values()).map(type -> EntityTypes.a(type.getName()).get())), W = Y, X = Y;
    public static final IRegistry<SoundEffect> T = new RegistryBlocks<>(Arrays.stream(Sound.values()).map(sound -> new SoundEffect(new MinecraftKey(sound.key)))), R = T, S = T;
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
