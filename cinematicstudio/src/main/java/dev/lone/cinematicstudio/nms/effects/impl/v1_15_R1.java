package dev.lone.cinematicstudio.nms.effects.impl;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.PacketContainer;

import dev.lone.cinematicstudio.main.ReflectionUtils;
import dev.lone.cinematicstudio.nms.effects.CinematicNms;
import dev.lone.cinematicstudio.nms.effects.NmsManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.v1_15_R1.Block;
import net.minecraft.server.v1_15_R1.EntityHuman;
import net.minecraft.server.v1_15_R1.EnumItemSlot;
import net.minecraft.server.v1_15_R1.IRegistry;
import net.minecraft.server.v1_15_R1.MinecraftKey;
import net.minecraft.server.v1_15_R1.PacketPlayOutCamera;
import net.minecraft.server.v1_15_R1.PacketPlayOutEntityEquipment;
import net.minecraft.server.v1_15_R1.SoundEffect;
import net.minecraft.server.v1_15_R1.SoundEffectType;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_15_R1.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_15_R1.inventory.CraftItemStack;
import org.bukkit.craftbukkit.v1_15_R1.util.CraftMagicNumbers;
import org.bukkit.entity.Player;

/**
 * Server access for v1_15_R1 internals. Break sound is read through a named getter, so only the
 * key field is reflected.
 */
public class v1_15_R1 implements CinematicNms
{
    /**
     * The first MinecraftKey field of SoundEffect holds the sound's key. It is resolved once per
     * instance and read reflectively for the name.
     */
    Field soundNames = ReflectionUtils.getFieldOfTypeAt(SoundEffect.class, MinecraftKey.class, 0);


    @Override
    public void setGameState(Player player, float gameModeId)
    {
        // The integer 3 selects a game-mode change and the float carries the mode value. Failures
        // are swallowed by sendPacket.
        PacketContainer newPacket = new PacketContainer(PacketType.Play.Server.GAME_STATE_CHANGE);
        newPacket.getIntegers().write(0, 3);
        newPacket.getFloat().write(0, gameModeId);
        NmsManager.sendPacket(player, newPacket);
    }

    @Override
    public void updateAbilities(Player player)
    {
        ((CraftPlayer) player).getHandle().updateAbilities();
    }

    @Override
    public void setCamera(Player player)
    {
        // A camera packet targeting the player's own entity makes the view follow that player.
        PacketPlayOutCamera packet = new PacketPlayOutCamera(((CraftPlayer) player).getHandle());
        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(packet);
    }

    @Override
    public List getEntityTypeNames()
    {
        List names = new ArrayList();
        // Keys are collected as namespace:path strings, for example "minecraft:pig".
        for (MinecraftKey resourcelocation : IRegistry.ENTITY_TYPE.keySet())
        {
            names.add(resourcelocation.toString());
        }
        return names;
    }

    @Override
    public List getSoundNames()
    {
        List names = new ArrayList();
        for (MinecraftKey resourcelocation : IRegistry.SOUND_EVENT.keySet())
        {
            names.add(resourcelocation.toString());
        }
        return names;
    }

    @Override
    public String getBreakSound(Material material)
    {
        try
        {
            Block b = CraftMagicNumbers.getBlock(material);
            // From this version the sound type is taken from the block's default block data.
            SoundEffectType soundType = b.getStepSound(b.getBlockData());
            Object soundEffect = soundType.getBreakSound();
            // Returns null only when the reflected key read throws IllegalAccessException.
            return soundNames.get(soundEffect).toString();
        }
        catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String getStepSound(Material material)
    {
        try
        {
            Block b = CraftMagicNumbers.getBlock(material);
            SoundEffectType soundType = b.getStepSound(b.getBlockData());
            // The step sound comes from d(); the rest matches getBreakSound.
            Object soundEffect = soundType.d();
            return soundNames.get(soundEffect).toString();
        }
        catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void hideEquipment(Player player)
    {
        ((org.bukkit.craftbukkit.v1_15_R1.entity.CraftPlayer) player).getHandle().setInvisible(true);

        // A single air stack is shared by all the slot packets below.
        net.minecraft.server.v1_15_R1.ItemStack airStack = CraftItemStack.asNMSCopy(new org.bukkit.inventory.ItemStack(Material.AIR));
        org.bukkit.inventory.ItemStack helmet = player.getInventory().getHelmet();
        // A carved pumpkin helmet is not replaced. Any other head item, or an empty slot, is sent
        // as air.
        if (helmet == null || helmet.getType() != Material.CARVED_PUMPKIN)
        {
            ((CraftPlayer) player).getHandle().playerConnection.sendPacket(new PacketPlayOutEntityEquipment(player.getEntityId(), EnumItemSlot.HEAD, airStack));
        }
        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(new PacketPlayOutEntityEquipment(player.getEntityId(), EnumItemSlot.CHEST, airStack));
        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(new PacketPlayOutEntityEquipment(player.getEntityId(), EnumItemSlot.LEGS, airStack));
        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(new PacketPlayOutEntityEquipment(player.getEntityId(), EnumItemSlot.FEET, airStack));

        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(new PacketPlayOutEntityEquipment(player.getEntityId(), EnumItemSlot.MAINHAND, airStack));
        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(new PacketPlayOutEntityEquipment(player.getEntityId(), EnumItemSlot.OFFHAND, airStack));
    }

    @Override
    public void showEquipment(Player player)
    {
        EntityHuman entity = ((org.bukkit.craftbukkit.v1_15_R1.entity.CraftPlayer) player).getHandle();
        // Set true and then false, so the entity always ends visible.
        entity.setInvisible(true);
        entity.setInvisible(false);
        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(new PacketPlayOutEntityEquipment(player.getEntityId(), EnumItemSlot.HEAD, CraftItemStack.asNMSCopy(player.getInventory().getHelmet())));
        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(new PacketPlayOutEntityEquipment(player.getEntityId(), EnumItemSlot.CHEST, CraftItemStack.asNMSCopy(player.getInventory().getChestplate())));
        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(new PacketPlayOutEntityEquipment(player.getEntityId(), EnumItemSlot.LEGS, CraftItemStack.asNMSCopy(player.getInventory().getLeggings())));
        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(new PacketPlayOutEntityEquipment(player.getEntityId(), EnumItemSlot.FEET, CraftItemStack.asNMSCopy(player.getInventory().getBoots())));

        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(new PacketPlayOutEntityEquipment(player.getEntityId(), EnumItemSlot.MAINHAND, CraftItemStack.asNMSCopy(player.getInventory().getItemInMainHand())));
        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(new PacketPlayOutEntityEquipment(player.getEntityId(), EnumItemSlot.OFFHAND, CraftItemStack.asNMSCopy(player.getInventory().getItemInOffHand())));
    }

    @Override
    public void setHelmet(Player player, org.bukkit.inventory.ItemStack item)
    {
        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(new PacketPlayOutEntityEquipment(player.getEntityId(), EnumItemSlot.HEAD, CraftItemStack.asNMSCopy(item)));
    }
}
