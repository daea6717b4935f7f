/*
 * Holds one recorded actor: its entity type, state, base location, index, tag, equipment and
 * per-key action arrays. resolveLocation derives where the actor ends up from the last MoveAction
 * in its longest action array and caches that result. applyEquipment turns the stored per-slot NBT
 * strings into items on a spawned ActorEntity. Setters return this, so they can be chained.
 */
package ZenvoRa.model;

import dev.lone.ZenvoRa.Main;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import lonelibs.dev.lone.fastnbt.nms.nbt.NItem;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

public class Actor
{
    //properties
    private String name = null;
    private EntityType entityType = EntityType.PLAYER;
    private ActorState state = null;
    private Location location;

    //reference's
    private int index;
    private String tag;

    /**
     * Each value is an item compound serialized as a string, decoded only when applyEquipment
     * runs; a null value means the slot is cleared.
     */
    private Map<EquipmentSlot, String> equipment; //serialized items
    /**
     * Each int key maps to its own ordered array of actions; resolveLocation reads only the last
     * element of each array.
     */
    private Int2ObjectMap<Action[]> actions = new Int2ObjectOpenHashMap<>();

    //calculated vars
    private Location resolvedLocation;


    public Actor()
    {
    }

    public Actor(Location location, int index)
    {
        this.location = location;
        this.index = index;
    }


    public void setEquipment(Map<EquipmentSlot, String> equipment)
    {
        if (equipment == null)
        {
            this.equipment = null;
        }
        else
        {
            // Wrapped in an unmodifiable view, so callers of getEquipment cannot change it, while
            // later changes to the caller's map still show through.
            this.equipment = Collections.unmodifiableMap(equipment);
        }

    }


    /**
     * Computed once and cached, so later calls to setActions or setLocation do not change the
     * returned value. The location field must be set beforehand, because its world is read on
     * every path.
     */
    public Location resolveLocation()
    {
        if (resolvedLocation != null)
        {
            return resolvedLocation;
        }

        //Searching latest Movement Action
        AtomicInteger bestLength = new AtomicInteger();
        AtomicReference<MoveAction> bestNode = new AtomicReference<>();

        actions.forEach((key, keyActions) ->
        {
            if (keyActions.length > 0)
            {
                // A strictly longer array is needed to replace the current best, so on equal
                // lengths the first one in map iteration order is kept. For example, move-ended
                // arrays of lengths 3 and 5 yield the length-5 array's move.
                if (bestNode.get() == null || bestLength.get() < keyActions.length - 1)
                {
                    // Arrays that do not end in a MoveAction are skipped, even if they are the
                    // longest.
                    if (keyActions[keyActions.length - 1] instanceof MoveAction move)
                    {
                        bestNode.set(move);
                        bestLength.set(keyActions.length - 1);
                    }
                }
            }
        });

        if (bestNode.get() != null)
        {
            // The stored vector is placed in the world of the base location.
            resolvedLocation = bestNode.get().pos.toLocation(location.getWorld());
        }

        //Resolve failed, assigning original location
        if (resolvedLocation == null) { resolvedLocation = this.location.clone(); }

        return resolvedLocation;
    }

    public String getName()
    {
        return name;
    }

    public Actor setName(String name)
    {
        this.name = name;
        return this;
    }

    public EntityType getEntityType()
    {
        return entityType;
    }

    public Actor setEntityType(EntityType entityType)
    {
        this.entityType = entityType;
        return this;
    }

    public ActorState getState()
    {
        return state;
    }

    public Actor setState(ActorState state)
    {
        this.state = state;
        return this;
    }

    public Location getLocation()
    {
        return location;
    }

    public Actor setLocation(Location location)
    {
        this.location = location;
        return this;
    }

    public int getIndex()
    {
        return index;
    }

    public Actor setIndex(int index)
    {
        this.index = index;
        return this;
    }

    public String getTag()
    {
        return tag;
    }

    public Actor setTag(String tag)
    {
        this.tag = tag;
        return this;
    }

    public Map<EquipmentSlot, String> getEquipment()
    {
        return equipment;
    }


    /**
     * Does nothing when there is no equipment map, no spawned entity, or no equipment holder. Each
     * slot is set on its own, so one slot that fails to decode is logged while the others still
     * apply.
     */
    public void applyEquipment(ActorEntity actorEntity)
    {
        if (getEquipment() == null) { return; }
        if (actorEntity.entity == null) { return; }
        EntityEquipment entityEquipment = actorEntity.entity.getEquipment();
        if (entityEquipment == null) { return; }
        getEquipment().forEach((slot, nbt) ->
        {
            try
            {
                if (nbt == null)
                {
                    // A null entry puts air in the slot, which empties it.
                    entityEquipment.setItem(slot, new ItemStack(Material.AIR));
                }
                else
                {
                    entityEquipment.setItem(slot, NItem.compoundStrToBukkitItem(nbt));
                }
            }
            catch (Throwable e)
            {
                Main.messenger.error("Failed to load ItemStack from NBT.", e);
            }
        });
    }

    public Int2ObjectMap<Action[]> getActions()
    {
        return actions;
    }

    public Actor setActions(Int2ObjectMap<Action[]> actions)
    {
        this.actions = actions;
        return this;
    }
}
