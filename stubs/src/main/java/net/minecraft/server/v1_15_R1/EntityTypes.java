// Stand-in for the server's entity types: a type by name, whose entities are plain living entities.
package net.minecraft.server.v1_15_R1;

import java.util.Optional;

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

    @SuppressWarnings("unchecked")
    public T a(World world)
    {
        return (T) new EntityLiving();
    }
}
