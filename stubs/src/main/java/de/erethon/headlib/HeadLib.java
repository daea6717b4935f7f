// Stand-in for HeadLib (de.erethon.headlib.HeadLib), a library of textured player heads that no registry serves; written
// from its callers. The stand-in's skull meta keeps the owner id; the texture is what the client would show for it.
package de.erethon.headlib;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public enum HeadLib
{
    ;

    private final String uuid;
    private final String texture;

    HeadLib(String uuid, String texture)
    {
        this.uuid = uuid;
        this.texture = texture;
    }

    /** Makes the head item belong to the given owner. */
    public static ItemStack setSkullOwner(ItemStack item, String uuid, String texture)
    {
        SkullMeta meta = (SkullMeta) item.getItemMeta();
        meta.setOwner(uuid);
        item.setItemMeta(meta);
        return item;
    }

    /** This head, named. */
    public ItemStack toItemStack(String name)
    {
        ItemStack item = new ItemStack(Material.PLAYER_HEAD);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        item.setItemMeta(meta);
        return setSkullOwner(item, uuid, texture);
    }
}
