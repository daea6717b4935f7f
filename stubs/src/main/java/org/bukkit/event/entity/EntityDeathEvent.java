// Stand-in for the Bukkit API (org.bukkit.event.entity.EntityDeathEvent): a living entity died.
package org.bukkit.event.entity;

import java.util.List;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

public class EntityDeathEvent extends EntityEvent
{
    private static final HandlerList handlers = new HandlerList();

    /**
     * drops and droppedExp are ignored; Bukkit keeps them for getDrops and getDroppedExp.
     */
    public EntityDeathEvent(LivingEntity entity, List<ItemStack> drops, int droppedExp)
    {
        super(entity);
    }

    @Override
    public LivingEntity getEntity()
    {
        return (LivingEntity) entity;
    }

    @Override
    public HandlerList getHandlers()
    {
        return handlers;
    }

    public static HandlerList getHandlerList()
    {
        return handlers;
    }
}
