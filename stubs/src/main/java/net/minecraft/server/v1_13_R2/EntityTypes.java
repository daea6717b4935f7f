// Stand-in for the server's entity types: a type by name, and its new entities.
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

    /**
     * A new entity of this type: a minecart (not living), else a plain living entity.
     */
    @SuppressWarnings("unchecked")
    public T a(World world)
    {
        return (T) (name.equals("minecart") ? new Entity() : new EntityLiving());
    }
}
