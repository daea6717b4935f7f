/*
 * Abstract base for an entity that exists only in packets sent to players: subclasses do the
 * spawning, showing, movement and destruction, while this class holds visibility, position and
 * equipment state. Equipment goes through applyEquipment, which keeps the first equipment given as
 * a baseline and merges later ones against it. setOnFire and setGliding both route through
 * setDataFlag with a fixed flag index.
 */
package dev.lone.cinematicstudio.nms.actor;

import dev.lone.cinematicstudio.main.Position;
import dev.lone.cinematicstudio.utils.Utils;

import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

public abstract class FakeEntity
{
    /**
     * A static counter, so it is shared by every instance in the program and starts at 0.
     */
    public static AtomicInteger nextEntityId = new AtomicInteger(0);
    protected boolean visible = true;
    protected EntityEquipment equipment;
    protected Position position;
    protected EntityEquipment previousEquipment;

    public abstract void spawn();

    @Deprecated
    public abstract Location getSpawnLocation(World world);

    /**
     * @return new instance of this class
     */
    public abstract FakeEntity create(Location location, SkinData skinData, String displayName, EntityType entityType, int color);

    public abstract void showTo(Player player);

    public abstract void destroy();

    public abstract void teleport(Location newLoc);

    public abstract void move(Position to);

    public abstract void playAnimation(int animation);

    public abstract void setEquipment(EntityEquipment equipment);

    /**
     * Apply equipment, merging it with the previous one slot by slot.
     *
     * @return false if the equipment is the same as the current one
     */
    public boolean applyEquipment(EntityEquipment equipment)
    {
        // The false result tells the caller that nothing changed and nothing was written.
        if (equipment.isSameAs(this.equipment)) return false;

        if (this.equipment == null)
        {
            // previousEquipment is assigned only in this branch, so the first equipment applied
            // stays the baseline for every later merge.
            previousEquipment = equipment.copy();
            this.equipment = equipment.copy();
        }
        else
        {
            // Only slots present in the incoming map are written; other slots keep their current
            // items.
            equipment.getSlots().forEach((k, v) ->
                    {
                        // A slot takes the new item only if the baseline slot is empty and the new
                        // item is not air. For example, a baseline helmet is put back over any
                        // incoming helmet, while an empty baseline chest slot accepts a new
                        // chestplate.
                        if (previousEquipment.isSlotEmpty((EquipmentSlot) k) &&
                                !((ItemStack) v).getType().isAir())
                        {
                            this.equipment.getSlots().put(k, v);
                        }
                        else
                        {
                            this.equipment.getSlots().put(k, previousEquipment.getSlots().get(k));
                        }
                    }
            );
        }
        return true;
    }

    public abstract void setDataFlag(int index, int value);

    public abstract void setRotation(Location rotLoc, int n);

    public abstract void updateFor(Player player);

    public abstract EntityType getEntityType();

    public void setVisible(boolean visible)
    {
        this.visible = visible;
    }

    public abstract void attachCamera(Player player);

    @Deprecated
    public void playAttackSound(Player player)
    {
        // The sound plays at the spawn location at volume 0.5, with a pitch from Utils.getRandom
        // over 0.3 to 0.5.
        player.playSound(getSpawnLocation(player.getWorld()), Sound.ENTITY_PLAYER_ATTACK_SWEEP, 0.5F,
                Utils.getRandom(0.3D, 0.5D).floatValue());
    }

    public void setOnFire(boolean onFire)
    {
        // Index 0 here and 7 in setGliding; value 1 turns the flag on and 0 turns it off.
        if (onFire) setDataFlag(0, 1);
        else setDataFlag(0, 0);
    }

    @Deprecated
    public void setGliding(boolean gliding)
    {
        if (gliding) setDataFlag(7, 1);
        else setDataFlag(7, 0);
    }

}
