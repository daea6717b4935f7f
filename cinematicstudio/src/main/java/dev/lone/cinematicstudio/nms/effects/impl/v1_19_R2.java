/*
 * Implements CinematicNms with the same packet and equipment logic as v1_19_R1, but reads entity
 * type and sound names through the running server's registry access, which returns an Optional
 * registry. Each method works on its own, and the static empty item, reused by every hide packet,
 * is the only shared state. hideEquipment blanks up to six slots, showEquipment resends the live
 * inventory for the same six, and setHelmet overrides only the helmet slot.
 */
package dev.lone.cinematicstudio.nms.effects.impl;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.PacketContainer;
import com.mojang.datafixers.util.Pair;

import dev.lone.cinematicstudio.nms.effects.CinematicNms;
import dev.lone.cinematicstudio.nms.effects.NmsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.IRegistry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.protocol.game.PacketPlayOutCamera;
import net.minecraft.network.protocol.game.PacketPlayOutEntityEquipment;
import net.minecraft.network.protocol.game.PacketPlayOutGameStateChange;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEffect;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EnumItemSlot;
import net.minecraft.world.entity.player.EntityHuman;
import net.minecraft.world.level.block.Block;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_19_R2.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_19_R2.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_19_R2.inventory.CraftItemStack;
import org.bukkit.craftbukkit.v1_19_R2.util.CraftMagicNumbers;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class v1_19_R2 implements CinematicNms
{
    /**
     * One AIR-derived stack built at class load and referenced by every blanked slot.
     */
    static net.minecraft.world.item.ItemStack emptyItem = CraftItemStack.asNMSCopy(new ItemStack(Material.AIR));
    
    /**
     * Writes the constant d into the packet's first PacketPlayOutGameStateChange.a field and the
     * caller's float unchanged. It then sends the packet through NmsManager.sendPacket instead of
     * the handle path the other packet methods use.
     */
    @Override
    public void setGameState (Player p, float value)
    {
        PacketContainer container = new PacketContainer(PacketType.Play.Server.GAME_STATE_CHANGE);
        container.getSpecificModifier(PacketPlayOutGameStateChange.a.class).write(0, PacketPlayOutGameStateChange.d);
        container.getFloat().write(0, value);
        NmsManager.sendPacket(p, container);
    }
    
    /**
     * Calls x() on the handle where v1_19_R1 calls w().
     */
    @Override
    public void updateAbilities (Player p)
    {
        ((CraftPlayer) p).getHandle().x();
    }
    
    @Override
    public void setCamera (Player player)
    {
        // The camera target is the player's own handle.
        PacketPlayOutCamera packet = new PacketPlayOutCamera(((CraftPlayer) player).getHandle());
        ((CraftPlayer) player).getHandle().b.a(packet);
    }
    
    @Override
    public List getEntityTypeNames ()
    {
        List<String> list = new ArrayList<>();
        // The registry is fetched from the running server on every call; if the Optional is empty,
        // the method returns an empty list instead of failing.
        Optional<IRegistry<EntityTypes<?>>> registry = MinecraftServer.getServer().aW().c(Registries.q);
        // Iterated as an Iterable: the registry is a class up to 1.19.2 and an interface from 1.19.3.
        if(registry.isPresent())
            for (EntityTypes<?> entityTypes : (Iterable<EntityTypes<?>>) registry.get())
                list.add(EntityTypes.a(entityTypes).toString());
        return list;
    }

    @Override
    public List getSoundNames ()
    {
        List<String> list = new ArrayList<>();
        // Same lookup as getEntityTypeNames but with Registries.aa, and each sound contributes its
        // a() key as a string; an absent registry gives an empty list.
        Optional<IRegistry<SoundEffect>> registry = MinecraftServer.getServer().aW().c(Registries.aa);
        if(registry.isPresent())
            for (SoundEffect soundEffect : (Iterable<SoundEffect>) registry.get())
                list.add(soundEffect.a().toString());
        return list;
    }
    
    /**
     * Shares its call chain with getBreakSound, which differs only in taking c() instead of d()
     * before the key becomes a string.
     */
    @Override
    public String getStepSound (Material mat)
    {
        Block m = CraftMagicNumbers.getBlock(mat);
        return m.m(m.n()).d().a().toString();
    }
    
    @Override
    public String getBreakSound (Material mat)
    {
        Block m = CraftMagicNumbers.getBlock(mat);
        return m.m(m.n()).c().a().toString();
    }
    
    /**
     * The handle's j(true) runs before the packet is built, and showEquipment later finishes with
     * j(false).
     */
    @Override
    public void hideEquipment(Player player)
    {
        ((EntityHuman)((CraftEntity) player).getHandle()).j(true);
        List<Pair<EnumItemSlot, net.minecraft.world.item.ItemStack>> equipments = new ArrayList<>();
        
        ItemStack helmet = player.getInventory().getHelmet();
        // When a pumpkin is worn the helmet pair is skipped, leaving five entries, so this packet
        // does not overwrite the helmet slot.
        if(helmet  == null || helmet.getType() != Material.CARVED_PUMPKIN) //If not already wearing a carved pumpkin under our helmet
        {
            equipments.add(new Pair<>(EnumItemSlot.f, emptyItem)); //Helmet
        }
        equipments.add(new Pair<>(EnumItemSlot.e, emptyItem)); //Chestplate
        equipments.add(new Pair<>(EnumItemSlot.d, emptyItem)); //Leggings
        equipments.add(new Pair<>(EnumItemSlot.c, emptyItem)); //Boots
        equipments.add(new Pair<>(EnumItemSlot.a, emptyItem)); //MainHand
        equipments.add(new Pair<>(EnumItemSlot.b, emptyItem)); //OffHand
        
        // Addressed by the player's entity id and passed to the player's own handle.
        PacketPlayOutEntityEquipment p = new PacketPlayOutEntityEquipment(player.getEntityId(), equipments);
        ((CraftPlayer)player).getHandle().b.a(p);
    }
    
    /**
     * Calling j(true) and then j(false) leaves the handle at false regardless of its earlier
     * state. All six slots are then rebuilt from the live inventory with asNMSCopy.
     */
    @Override
    public void showEquipment(Player player)
    {
        final EntityHuman humanEntity = ((EntityHuman)((CraftEntity) player).getHandle());
        humanEntity.j(true);
        humanEntity.j(false);
        List<Pair<EnumItemSlot, net.minecraft.world.item.ItemStack>> equipments = new ArrayList<>();
        equipments.add(new Pair<>(EnumItemSlot.f, CraftItemStack.asNMSCopy(player.getInventory().getHelmet()))); //Helmet
        equipments.add(new Pair<>(EnumItemSlot.e, CraftItemStack.asNMSCopy(player.getInventory().getChestplate()))); //Chestplate
        equipments.add(new Pair<>(EnumItemSlot.d, CraftItemStack.asNMSCopy(player.getInventory().getLeggings()))); //Leggings
        equipments.add(new Pair<>(EnumItemSlot.c, CraftItemStack.asNMSCopy(player.getInventory().getBoots()))); //Boots
        equipments.add(new Pair<>(EnumItemSlot.a, CraftItemStack.asNMSCopy(player.getInventory().getItemInMainHand()))); //MainHand
        equipments.add(new Pair<>(EnumItemSlot.b, CraftItemStack.asNMSCopy(player.getInventory().getItemInOffHand()))); //OffHand
        PacketPlayOutEntityEquipment p = new PacketPlayOutEntityEquipment(player.getEntityId(), equipments);
        ((CraftPlayer)player).getHandle().b.a(p);
    }
    
    /**
     * Only the helmet slot is sent, so the other slots keep their last sent contents and the
     * player's real inventory stays as it is.
     */
    @Override
    public void setHelmet(Player player, ItemStack item)
    {
        List<Pair<EnumItemSlot, net.minecraft.world.item.ItemStack>> equipments = new ArrayList<>();
        equipments.add(new Pair<>(EnumItemSlot.f, CraftItemStack.asNMSCopy(item))); //Helmet
        PacketPlayOutEntityEquipment p = new PacketPlayOutEntityEquipment(player.getEntityId(), equipments);
        ((CraftPlayer)player).getHandle().b.a(p);
    }
    
}
