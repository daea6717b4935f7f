package dev.lone.cinematicstudio.nms.effects.impl;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.PacketContainer;
import com.mojang.datafixers.util.Pair;

import dev.lone.cinematicstudio.main.ReflectionUtils;
import dev.lone.cinematicstudio.nms.effects.CinematicNms;
import dev.lone.cinematicstudio.nms.effects.NmsManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.v1_16_R3.Block;
import net.minecraft.server.v1_16_R3.EntityHuman;
import net.minecraft.server.v1_16_R3.EntityTypes;
import net.minecraft.server.v1_16_R3.EnumItemSlot;
import net.minecraft.server.v1_16_R3.IRegistry;
import net.minecraft.server.v1_16_R3.MinecraftKey;
import net.minecraft.server.v1_16_R3.PacketPlayOutCamera;
import net.minecraft.server.v1_16_R3.PacketPlayOutEntityEquipment;
import net.minecraft.server.v1_16_R3.PacketPlayOutGameStateChange;
import net.minecraft.server.v1_16_R3.SoundEffect;
import net.minecraft.server.v1_16_R3.SoundEffectType;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_16_R3.inventory.CraftItemStack;
import org.bukkit.craftbukkit.v1_16_R3.util.CraftMagicNumbers;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Server access for v1_16_R3 internals. Equipment is sent as one packet carrying a list of slot
 * and item pairs.
 */
public class v1_16_R3 implements CinematicNms {
  /**
   * One static air stack is shared by every packet and every instance.
   */
  static net.minecraft.server.v1_16_R3.ItemStack airStack =
      CraftItemStack.asNMSCopy(new ItemStack(Material.AIR));
  Field soundNames = ReflectionUtils.getFieldOfTypeAt(SoundEffect.class, MinecraftKey.class, 0);

  @Override
  public void setGameState(Player player, float gameModeId) {
    PacketContainer newPacket = new PacketContainer(PacketType.Play.Server.GAME_STATE_CHANGE);
    // Here the reason field is typed PacketPlayOutGameStateChange.a. It is written through a
    // specific modifier with the constant d instead of the integer 3 used by older adapters.
    newPacket
        .getSpecificModifier(PacketPlayOutGameStateChange.a.class)
        .write(0, PacketPlayOutGameStateChange.d);
    newPacket.getFloat().write(0, gameModeId);
    NmsManager.sendPacket(player, newPacket);
  }

  @Override
  public void updateAbilities(Player player) {
    ((CraftPlayer) player).getHandle().updateAbilities();
  }

  @Override
  public void setCamera(Player player) {
    PacketPlayOutCamera packet = new PacketPlayOutCamera(((CraftPlayer) player).getHandle());
    ((CraftPlayer) player).getHandle().playerConnection.sendPacket(packet);
  }

  @Override
  public List getEntityTypeNames() {
    List names = new ArrayList();
    // Names come from EntityTypes.getName for each registered type.
    for (EntityTypes<?> entityType : IRegistry.ENTITY_TYPE) {
      names.add(EntityTypes.getName(entityType).toString());
    }
    return names;
  }

  @Override
  public List getSoundNames() {
    List names = new ArrayList();
    // An IllegalAccessException stops the loop, and the names gathered so far are returned.
    try {
      for (SoundEffect soundEffect : IRegistry.SOUND_EVENT) {
        names.add(soundNames.get(soundEffect).toString());
      }
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }
    return names;
  }

  @Override
  public String getStepSound(Material material) {
    try {
      Block b = CraftMagicNumbers.getBlock(material);
      SoundEffectType soundType = b.getStepSound(b.getBlockData());
      // The step sound is read through a named getter here, not d().
      Object soundEffect = soundType.getStepSound();
      return soundNames.get(soundEffect).toString();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }
    // null is returned only after an IllegalAccessException.
    return null;
  }

  @Override
  public String getBreakSound(Material material) {
    try {
      Block b = CraftMagicNumbers.getBlock(material);
      SoundEffectType soundType = b.getStepSound(b.getBlockData());
      Object soundEffect = soundType.getBreakSound();
      return soundNames.get(soundEffect).toString();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }
    return null;
  }

  @Override
  public void hideEquipment(Player player) {
    ((org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer) player).getHandle()
        .setInvisible(true);

    // All slots go in one equipment packet, sent only to this player's connection. The inventory
    // is not changed.
    List<Pair<EnumItemSlot, net.minecraft.server.v1_16_R3.ItemStack>> list = new ArrayList<>();
    ItemStack helmet = player.getInventory().getHelmet();
    // A carved pumpkin helmet is kept. Any other head item, or none, is sent as air.
    if (helmet == null || helmet.getType() != Material.CARVED_PUMPKIN) {
      list.add(new Pair<>(EnumItemSlot.HEAD, airStack));
    }
    list.add(new Pair<>(EnumItemSlot.CHEST, airStack));
    list.add(new Pair<>(EnumItemSlot.LEGS, airStack));
    list.add(new Pair<>(EnumItemSlot.FEET, airStack));

    list.add(new Pair<>(EnumItemSlot.MAINHAND, airStack));
    list.add(new Pair<>(EnumItemSlot.OFFHAND, airStack));

    PacketPlayOutEntityEquipment packet =
        new PacketPlayOutEntityEquipment(player.getEntityId(), list);
    ((CraftPlayer) player).getHandle().playerConnection.sendPacket(packet);
  }

  @Override
  public void showEquipment(Player player) {
    EntityHuman entity = ((org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer) player).getHandle();
    // Set true and then false, so the entity always ends visible.
    entity.setInvisible(true);
    entity.setInvisible(false);

    // Real items are read back from the inventory, which hideEquipment never altered.
    List<Pair<EnumItemSlot, net.minecraft.server.v1_16_R3.ItemStack>> list = new ArrayList<>();
    list.add(new Pair<>(EnumItemSlot.HEAD, CraftItemStack.asNMSCopy(player.getInventory().getHelmet())));
    list.add(new Pair<>(EnumItemSlot.CHEST, CraftItemStack.asNMSCopy(player.getInventory().getChestplate())));
    list.add(new Pair<>(EnumItemSlot.LEGS, CraftItemStack.asNMSCopy(player.getInventory().getLeggings())));
    list.add(new Pair<>(EnumItemSlot.FEET, CraftItemStack.asNMSCopy(player.getInventory().getBoots())));
    list.add(new Pair<>(EnumItemSlot.MAINHAND, CraftItemStack.asNMSCopy(player.getInventory().getItemInMainHand())));
    list.add(new Pair<>(EnumItemSlot.OFFHAND, CraftItemStack.asNMSCopy(player.getInventory().getItemInOffHand())));

    PacketPlayOutEntityEquipment packet =
        new PacketPlayOutEntityEquipment(player.getEntityId(), list);
    ((CraftPlayer) player).getHandle().playerConnection.sendPacket(packet);
  }

  @Override
  public void setHelmet(Player player, ItemStack item) {
    // The packet carries just the HEAD pair, and only the client view changes.
    List list = new ArrayList();
    list.add(new Pair(EnumItemSlot.HEAD, CraftItemStack.asNMSCopy(item)));
    PacketPlayOutEntityEquipment packet = new PacketPlayOutEntityEquipment(player.getEntityId(), list);
    ((CraftPlayer) player).getHandle().playerConnection.sendPacket(packet);
  }
}
