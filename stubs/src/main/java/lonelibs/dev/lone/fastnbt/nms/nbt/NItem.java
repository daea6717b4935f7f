// Stand-in for the item NBT view of the plug-in maker's own NBT library (not served by any
// registry), written from its callers in the zenvora plug-in. The item's name and lore are kept in the
// stand-in's ItemMeta as legacy text, so save() turns the JSON and server components into it.
package lonelibs.dev.lone.fastnbt.nms.nbt;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lonelibs.net.kyori.adventure.text.Component;
import lonelibs.net.kyori.adventure.text.serializer.craftbukkit.MinecraftComponentSerializer;
import lonelibs.net.kyori.adventure.text.serializer.gson.GsonComponentSerializer;
import lonelibs.net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class NItem extends NCompound
{
    private static final Pattern ID = Pattern.compile("\\bid\\s*:\\s*\"?([a-z0-9_.:/-]+)\"?");
    private static final Pattern COUNT = Pattern.compile("\\b[Cc]ount\\s*:\\s*(\\d+)");

    private final ItemStack itemStack;
    private String customName;
    private List<Object> lore;

    public NItem(ItemStack itemStack)
    {
        this.itemStack = itemStack;
    }

    /**
     * The name as JSON text.
     */
    public void setCustomName(String json)
    {
        this.customName = json;
    }

    /**
     * Replaces the lore with the given server chat components.
     */
    public void setLore(List<Object> lore)
    {
        this.lore = lore;
    }

    /**
     * Writes the name and lore into the stack given to the constructor. The JSON lines of the
     * display.Lore list come after the lore that was set, or else after the stack's own lore.
     */
    public void save()
    {
        ItemMeta meta = itemStack.getItemMeta();
        if (customName != null)
        {
            meta.setDisplayName(legacy(GsonComponentSerializer.gson().deserialize(customName)));
        }
        List<String> lines = new ArrayList<>();
        if (lore != null)
        {
            lore.forEach(line -> lines.add(legacy(MinecraftComponentSerializer.get().deserialize(line))));
        }
        else if (meta.getLore() != null)
        {
            lines.addAll(meta.getLore());
        }
        if (tags.get("display") instanceof NCompound display && display.tags.get("Lore") instanceof NList list)
        {
            list.entries.forEach(line -> lines.add(legacy(GsonComponentSerializer.gson().deserialize(line))));
        }
        meta.setLore(lines);
        itemStack.setItemMeta(meta);
    }

    private static String legacy(Component component)
    {
        return LegacyComponentSerializer.legacySection().serialize(component);
    }

    /**
     * The item of an SNBT item compound such as {id:"minecraft:stone",Count:2b}: its id and count.
     */
    public static ItemStack compoundStrToBukkitItem(String snbt)
    {
        Matcher id = ID.matcher(snbt);
        Material material = id.find() ? Material.matchMaterial(id.group(1)) : null;
        if (material == null)
        {
            throw new IllegalArgumentException("No known item id in " + snbt);
        }
        Matcher count = COUNT.matcher(snbt);
        return new ItemStack(material, count.find() ? Integer.parseInt(count.group(1)) : 1);
    }
}
