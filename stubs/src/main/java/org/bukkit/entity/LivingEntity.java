// Stand-in for the Bukkit API (org.bukkit.entity.LivingEntity): an entity that can wear and hold items.
package org.bukkit.entity;

import org.bukkit.inventory.EntityEquipment;

public interface LivingEntity extends Entity
{
    EntityEquipment getEquipment();

    boolean isSwimming();

    void setSwimming(boolean swimming);

    boolean isGliding();

    void setGliding(boolean gliding);
}
