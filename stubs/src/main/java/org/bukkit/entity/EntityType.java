// Stand-in for the Bukkit API (org.bukkit.entity.EntityType): the entity types the project names, and common ones.
package org.bukkit.entity;

import java.util.Locale;

public enum EntityType
{
    ARMOR_STAND, BAT, CHICKEN, COW, CREEPER, FOX, HORSE, MINECART, PIG, PLAYER, SHEEP, SKELETON, VILLAGER, ZOMBIE;

    public String getName()
    {
        return name().toLowerCase(Locale.ROOT);
    }

    /** The type of that name (as getName gives it, any case), or null. */
    @Deprecated
    public static EntityType fromName(String name)
    {
        for (EntityType type : values())
            if (type.getName().equalsIgnoreCase(name))
                return type;
        return null;
    }
}
