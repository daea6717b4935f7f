// Stand-in for the Bukkit API (org.bukkit.event.entity.EntityTargetEvent): a creature picks or drops a target.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

public class EntityTargetEvent extends EntityEvent implements Cancellable
{
    private static final HandlerList handlers = new HandlerList();
    private boolean cancel;
    private final Entity target;

    /**
     * reason is dropped and the target cannot change; Bukkit offers getReason and setTarget.
     */
    public EntityTargetEvent(Entity entity, Entity target, TargetReason reason)
    {
        super(entity);
        this.target = target;
    }

    public Entity getTarget()
    {
        return target;
    }

    public enum TargetReason
    {
        TARGET_DIED, CLOSEST_PLAYER, TARGET_ATTACKED_ENTITY, TARGET_ATTACKED_OWNER, FORGOT_TARGET, CLOSEST_ENTITY, CUSTOM, UNKNOWN
    }

    @Override
    public boolean isCancelled()
    {
        return cancel;
    }

    @Override
    public void setCancelled(boolean cancel)
    {
        this.cancel = cancel;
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
