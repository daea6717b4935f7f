package dev.lone.cinematicstudio.nms.visual.impl;

import com.google.gson.JsonPrimitive;

import dev.lone.cinematicstudio.nms.visual.NmsEffects;

import net.minecraft.server.v1_16_R3.EntityLightning;
import net.minecraft.server.v1_16_R3.EntityTypes;
import net.minecraft.server.v1_16_R3.IChatBaseComponent;
import net.minecraft.server.v1_16_R3.IChatMutableComponent;
import net.minecraft.server.v1_16_R3.PacketPlayOutSpawnEntity;
import net.minecraft.server.v1_16_R3.PacketPlayOutTitle;
import net.minecraft.server.v1_16_R3.WorldServer;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_16_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Chosen by ReflectionUtils.getImplementation through this class name. The name must match the
 * craftbukkit package version, and the class must keep a no-arg constructor.
 */
public class v1_16_R3 implements NmsEffects
{
    @Override
    public void spawnLightning(Player player, Location lightningLocation)
    {
        // The bolt is never added to the world. Only its spawn packet is sent, so only this
        // player's client shows it.
        WorldServer world = ((CraftWorld) lightningLocation.getWorld()).getHandle();
        EntityLightning lightning = new EntityLightning(EntityTypes.LIGHTNING_BOLT, world);
        lightning.setLocation(lightningLocation.getX(), lightningLocation.getY(),
                lightningLocation.getZ(), lightningLocation.getYaw(), lightningLocation.getPitch());
        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(new PacketPlayOutSpawnEntity(lightning));
    }

    @Override
    public void sendTitle(Player player, String title, String subtitle, int fadeIn, int stay, int fadeOut)
    {
        IChatMutableComponent chatTitle = IChatBaseComponent.ChatSerializer.a("{\"text\": " + new JsonPrimitive(title) + "}");
        IChatMutableComponent chatSubtitle = IChatBaseComponent.ChatSerializer.a("{\"text\": " + new JsonPrimitive(subtitle) + "}");

        // Title, subtitle and timing go out as three separate packets.
        PacketPlayOutTitle titlePacket = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE, chatTitle);
        PacketPlayOutTitle subtitlePacket = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.SUBTITLE, chatSubtitle);
        // fadeIn, stay and fadeOut are in ticks.
        PacketPlayOutTitle length = new PacketPlayOutTitle(fadeIn, stay, fadeOut);

        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(titlePacket);
        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(subtitlePacket);
        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(length);
    }

    public int getCustomModelData(ItemMeta meta)
    {
        return meta.getCustomModelData();
    }

    public void setCustomModelData(ItemMeta meta, int data)
    {
        meta.setCustomModelData(data);
    }
}
