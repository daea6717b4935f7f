// Stand-in for the server's entity types: a type by name, and its new entities.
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

    /**
     * A new entity of this type: a fox, horse, bat or sheep with its metadata registered, a minecart
     * (not living), else a plain living entity.
     */
    @SuppressWarnings("unchecked")
    public T a(World world)
    {
        return (T) switch (name)
        {
            case "fox" -> new EntityFox();
            case "horse" -> new EntityHorse();
            case "bat" -> new EntityBat();
            case "sheep" -> new EntitySheep();
            case "minecart" -> new Entity();
            default -> new EntityLiving();
        };
    }
}
