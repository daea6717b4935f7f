// Stand-in for the host's living entities (implements org.bukkit.entity.LivingEntity): an entity with equipment.
package standin;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;

import java.util.UUID;

public class StandInLivingEntity extends StandInEntity implements LivingEntity
{
    /** Holds what the entity wears and holds (a player's whole inventory). */
    protected final StandInPlayerInventory inventory = new StandInPlayerInventory();
    private final EntityEquipment equipment = new Equipment();
    private boolean swimming;
    private boolean gliding;

    public StandInLivingEntity(StandInServer server, EntityType type, UUID uuid, Location location)
    {
        super(server, type, uuid, location);
    }

    @Override
    public EntityEquipment getEquipment()
    {
        return equipment;
    }

    @Override
    public boolean isSwimming()
    {
        return swimming;
    }

    @Override
    public void setSwimming(boolean swimming)
    {
        this.swimming = swimming;
    }

    @Override
    public boolean isGliding()
    {
        return gliding;
    }

    @Override
    public void setGliding(boolean gliding)
    {
        this.gliding = gliding;
    }

    private final class Equipment implements EntityEquipment
    {
        @Override
        public void setItem(EquipmentSlot slot, ItemStack item)
        {
            switch (slot)
            {
                case HAND: inventory.setItemInMainHand(item); break;
                case OFF_HAND: inventory.setItemInOffHand(item); break;
                case FEET: inventory.setBoots(item); break;
                case LEGS: inventory.setLeggings(item); break;
                case CHEST: inventory.setChestplate(item); break;
                case HEAD: inventory.setHelmet(item); break;
            }
        }

        @Override
        public ItemStack getItem(EquipmentSlot slot)
        {
            switch (slot)
            {
                case HAND: return inventory.getItemInMainHand();
                case OFF_HAND: return inventory.getItemInOffHand();
                case FEET: return inventory.getBoots();
                case LEGS: return inventory.getLeggings();
                case CHEST: return inventory.getChestplate();
                default: return inventory.getHelmet();
            }
        }

        @Override
        public ItemStack getItemInMainHand()
        {
            return getItem(EquipmentSlot.HAND);
        }

        @Override
        public ItemStack getItemInOffHand()
        {
            return getItem(EquipmentSlot.OFF_HAND);
        }

        @Override
        public ItemStack getHelmet()
        {
            return getItem(EquipmentSlot.HEAD);
        }

        @Override
        public ItemStack getChestplate()
        {
            return getItem(EquipmentSlot.CHEST);
        }

        @Override
        public ItemStack getLeggings()
        {
            return getItem(EquipmentSlot.LEGS);
        }

        @Override
        public ItemStack getBoots()
        {
            return getItem(EquipmentSlot.FEET);
        }
    }
}
