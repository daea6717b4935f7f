// Stand-in for the host's item meta (implements org.bukkit.inventory.meta.ItemMeta): keeps display name, lore and custom model data.
package standin;

import org.bukkit.inventory.meta.ItemMeta;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class StandInItemMeta implements ItemMeta
{
    private String displayName;
    private List<String> lore;
    private Integer customModelData;

    @Override
    public String getDisplayName()
    {
        return displayName;
    }

    @Override
    public void setDisplayName(String name)
    {
        this.displayName = name;
    }

    @Override
    public List<String> getLore()
    {
        return lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public void setLore(List<String> lore)
    {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public boolean hasCustomModelData()
    {
        return customModelData != null;
    }

    @Override
    public int getCustomModelData()
    {
        if (customModelData == null)
            throw new IllegalStateException("We don't have CustomModelData! Check hasCustomModelData first!");
        return customModelData;
    }

    @Override
    public void setCustomModelData(Integer data)
    {
        this.customModelData = data;
    }

    /**
     * This is always false because this stub keeps no enchantments, while the server's meta
     * reports whether any are stored.
     */
    @Override
    public boolean hasEnchants()
    {
        return false;
    }

    @Override
    public StandInItemMeta clone()
    {
        try
        {
            StandInItemMeta clone = (StandInItemMeta) super.clone();
            clone.lore = lore == null ? null : new ArrayList<>(lore);
            return clone;
        }
        catch (CloneNotSupportedException e)
        {
            throw new Error(e);
        }
    }

    @Override
    public boolean equals(Object obj)
    {
        return obj != null && obj.getClass() == getClass() && Objects.equals(displayName, ((StandInItemMeta) obj).displayName)
                && Objects.equals(lore, ((StandInItemMeta) obj).lore) && Objects.equals(customModelData, ((StandInItemMeta) obj).customModelData);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(displayName, lore, customModelData);
    }

    @Override
    public String toString()
    {
        return "ItemMeta{displayName=" + displayName + ", lore=" + lore + ", customModelData=" + customModelData + "}";
    }
}
