package dev.lone.cinematicstudio.nms.effects.impl;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.PacketContainer;

import dev.lone.cinematicstudio.main.ReflectionUtils;
import dev.lone.cinematicstudio.nms.effects.CinematicNms;
import dev.lone.cinematicstudio.nms.effects.NmsManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.v1_13_R2.EntityHuman;
import net.minecraft.server.v1_13_R2.EnumItemSlot;
import net.minecraft.server.v1_13_R2.IRegistry;
import net.minecraft.server.v1_13_R2.MinecraftKey;
import net.minecraft.server.v1_13_R2.PacketPlayOutCamera;
import net.minecraft.server.v1_13_R2.PacketPlayOutEntityEquipment;
import net.minecraft.server.v1_13_R2.SoundEffect;
import net.minecraft.server.v1_13_R2.SoundEffectType;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_13_R2.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_13_R2.inventory.CraftItemStack;
import org.bukkit.craftbukkit.v1_13_R2.util.CraftMagicNumbers;
import org.bukkit.entity.Player;

/**
 * Server access for v1_13_R2 internals.
 */
public class v1_13_R2 implements CinematicNms
{
    /**
     * The first MinecraftKey field of SoundEffect holds the sound's key. It is looked up once per
     * instance and read reflectively to turn a sound into its name.
     */
    Field soundNames = ReflectionUtils.getFieldOfTypeAt(SoundEffect.class, MinecraftKey.class, 0);
    /**
     * getBreakSound reads this as the break sound, so it depends on the first SoundEffect field of
     * SoundEffectType being that sound.
     */
    Field breakSoundField = ReflectionUtils.getFieldOfTypeAt(SoundEffectType.class, SoundEffect.class, 0);


    @Override
    public void setGameState(Player player, float gameModeId)
    {
        // The integer 3 selects a game-mode change and the float carries the mode value from
        // getModeValue. A send failure is not reported back.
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
        // A camera packet pointing at the player's own entity makes the view follow that player
        // again.
        PacketPlayOutCamera packet = new PacketPlayOutCamera(((CraftPlayer) player).getHandle());
        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(packet);
    }

    @Override
    public List getEntityTypeNames()
    {
        // Raw list of registry keys in namespace:path form, for example "minecraft:pig".
        List names = new ArrayList();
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
            // In this version the block's sound type comes from a no-argument getStepSound.
            SoundEffectType soundType = CraftMagicNumbers.getBlock(material).getStepSound();
            Object soundEffect = breakSoundField.get(soundType);
            // Returns null only when the reflected read throws IllegalAccessException.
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
            SoundEffectType soundType = CraftMagicNumbers.getBlock(material).getStepSound();
            // Same lookup as getBreakSound, but the sound is taken from d() instead of the
            // reflected field.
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
        ((org.bukkit.craftbukkit.v1_13_R2.entity.CraftPlayer) player).getHandle().setInvisible(true);
        // One air stack is reused for every slot packet below.
        net.minecraft.server.v1_13_R2.ItemStack airStack = CraftItemStack.asNMSCopy(new org.bukkit.inventory.ItemStack(Material.AIR));

        org.bukkit.inventory.ItemStack helmet = player.getInventory().getHelmet();
        // A carved pumpkin helmet is left in place. Any other head item, or none, is sent as air.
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
        EntityHuman entity = ((org.bukkit.craftbukkit.v1_13_R2.entity.CraftPlayer) player).getHandle();
        // The flag is set true and then false, so it always ends visible whatever it was before.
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
