// Stand-in for the Bukkit API (org.bukkit.inventory.ItemStack): a stack of items of one material.
package org.bukkit.inventory;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

import java.util.Objects;

public class ItemStack implements Cloneable
{
    private Material type;
    private int amount;
    private ItemMeta meta;

    public ItemStack(Material type)
    {
        this(type, 1);
    }

    public ItemStack(Material type, int amount)
    {
        this.type = type;
        this.amount = amount;
    }

    public Material getType()
    {
        return type;
    }

    public void setType(Material type)
    {
        this.type = type;
    }

    public int getAmount()
    {
        return amount;
    }

    public ItemMeta getItemMeta()
    {
        return meta == null ? Bukkit.getItemFactory().getItemMeta(type) : meta.clone();
    }

    public boolean setItemMeta(ItemMeta itemMeta)
    {
        meta = itemMeta == null ? null : itemMeta.clone();
        // Always accepts here; Bukkit returns false when the meta does not suit the material.
        return true;
    }

    public boolean isSimilar(ItemStack stack)
    {
        // Durability is not compared here, unlike in Bukkit.
        return stack != null && (stack == this || stack.type == type && Objects.equals(stack.meta, meta));
    }

    @Override
    public ItemStack clone()
    {
        try
        {
            ItemStack stack = (ItemStack) super.clone();
            stack.meta = meta == null ? null : meta.clone();
            return stack;
        }
        catch (CloneNotSupportedException e)
        {
            throw new Error(e);
        }
    }

    @Override
    public boolean equals(Object obj)
    {
        return obj instanceof ItemStack && ((ItemStack) obj).amount == amount && isSimilar((ItemStack) obj);
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(type, amount, meta);
    }

    @Override
    public String toString()
    {
        return "ItemStack{" + type + " x " + amount + (meta == null ? "" : ", " + meta) + "}";
    }
}
