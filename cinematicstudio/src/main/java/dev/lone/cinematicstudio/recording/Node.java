package dev.lone.cinematicstudio.recording;

import dev.lone.cinematicstudio.main.LocationSerializer;
import dev.lone.cinematicstudio.main.Position;
import dev.lone.cinematicstudio.nms.actor.EntityEquipment;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * One recorded frame of an actor: one tick of a RecordSession, one line of a recording file.
 * A line holds five fields joined by "|": the location as LocationSerializer writes it, the
 * Position name, the animation (-1 for none), the equipment as EntityEquipment.serialize writes
 * it, and the queued action ("" for none; its own fields are joined by ",,").
 */
public class Node
{
    public final Location location;
    public final Position position;
    public final int animation;
    public final String equipment;
    public final String action;

    public Node(Location location, Position position, int animation, String equipment, String action)
    {
        this.location = location;
        this.position = position;
        this.animation = animation;
        this.equipment = equipment;
        this.action = action;
    }

    public String serialize()
    {
        return LocationSerializer.fromLocation(location) + "|" + position + "|" + animation + "|" + equipment + "|" + action;
    }

    public static Node deserialize(String line)
    {
        // The action is the last field, so a limit of 5 keeps it whole.
        String[] str = line.split("\\|", 5);
        return new Node(LocationSerializer.stringToLocation(str[0]), Position.valueOf(str[1]), Integer.parseInt(str[2]), str[3], str[4]);
    }

    /**
     * Items are read back by material only; an unknown material or the "0;0;0" of an empty slot
     * gives air.
     */
    public EntityEquipment getEquipment()
    {
        ItemStack[] items = new ItemStack[6];
        String[] str = equipment.split(",");
        for (int i = 0; i < items.length; i++)
        {
            Material material = i < str.length ? Material.getMaterial(str[i].split(";")[0]) : null;
            items[i] = new ItemStack(material == null ? Material.AIR : material);
        }
        return new EntityEquipment(items[0], items[1], items[2], items[3], items[4], items[5]);
    }
}
