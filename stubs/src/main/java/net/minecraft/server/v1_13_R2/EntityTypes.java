// Stand-in for the server's entity types: a type by name, whose entities are plain living entities.
package net.minecraft.server.v1_13_R2;

public class EntityTypes<T extends Entity>
{
    public final String name;

    private EntityTypes(String name)
    {
        this.name = name;
    }

    public static EntityTypes<?> a(String name)
    {
        return new EntityTypes<>(name);
    }

    @SuppressWarnings("unchecked")
    public T a(World world)
    {
        return (T) new EntityLiving();
    }
}
