package ZenvoRa.model;

import org.bukkit.entity.LivingEntity;

/**
 * The spawned Bukkit entity of an actor; entity is null until the actor is spawned.
 */
public class ActorEntity
{
    public LivingEntity entity;
}
