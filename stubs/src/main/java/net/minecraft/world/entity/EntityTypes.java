// Stand-in for the server's entity types: a type by name, and its new entities.
package net.minecraft.world.entity;

import java.util.Optional;

import net.minecraft.resources.MinecraftKey;
import net.minecraft.world.entity.ambient.EntityBat;
import net.minecraft.world.entity.animal.EntityFox;
import net.minecraft.world.entity.animal.EntitySheep;
import net.minecraft.world.entity.animal.horse.EntityHorseAbstract;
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
            case "horse" -> new EntityHorseAbstract();
            case "bat" -> new EntityBat();
            case "sheep" -> new EntitySheep();
            case "minecart" -> new Entity();
            default -> new EntityLiving();
        };
    }
}
