// Stand-in for the Bukkit API (org.bukkit.inventory.meta.ItemMeta): an item's display name, lore, custom model data.
package org.bukkit.inventory.meta;

import java.util.List;

public interface ItemMeta extends Cloneable
{
    String getDisplayName();

    void setDisplayName(String name);

    List<String> getLore();

    void setLore(List<String> lore);

    boolean hasCustomModelData();

    int getCustomModelData();

    void setCustomModelData(Integer data);

    boolean hasEnchants();

    ItemMeta clone();
}
