// Stand-in for the server's entity types: a type by name, whose entities are plain living entities.
package net.minecraft.world.entity;

import java.util.Optional;

import net.minecraft.resources.MinecraftKey;
import net.minecraft.world.level.World;

public class EntityTypes<T extends Entity>
{
    public final String name;

    private EntityTypes(String name)
    {
        this.name = name;
    }

    public static Optional<EntityTypes<?>> a(String name)
    {
        return Optional.of(new EntityTypes<>(name));
    }

    public static MinecraftKey getName(EntityTypes<?> type)
    {
        return new MinecraftKey(type.name);
    }

    public static MinecraftKey a(EntityTypes<?> type)
    {
        return getName(type);
    }

    @SuppressWarnings("unchecked")
    public T a(World world)
    {
        return (T) new EntityLiving();
    }
}
