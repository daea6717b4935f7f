package dev.lone.cinematicstudio.nms.actor.impl;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;
import com.mojang.datafixers.util.Pair;

import dev.lone.cinematicstudio.main.ErrorHandler;
import dev.lone.cinematicstudio.main.Main;
import dev.lone.cinematicstudio.main.Position;
import dev.lone.cinematicstudio.main.ReflectionUtils;
import dev.lone.cinematicstudio.nms.actor.EntityEquipment;
import dev.lone.cinematicstudio.nms.actor.FakeEntity;
import dev.lone.cinematicstudio.nms.actor.SkinData;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPosition;
import net.minecraft.network.chat.ChatComponentText;
import net.minecraft.network.protocol.game.PacketPlayOutAnimation;
import net.minecraft.network.protocol.game.PacketPlayOutBlockAction;
import net.minecraft.network.protocol.game.PacketPlayOutCamera;
import net.minecraft.network.protocol.game.PacketPlayOutEntity;
import net.minecraft.network.protocol.game.PacketPlayOutEntityDestroy;
import net.minecraft.network.protocol.game.PacketPlayOutEntityEquipment;
import net.minecraft.network.protocol.game.PacketPlayOutEntityHeadRotation;
import net.minecraft.network.protocol.game.PacketPlayOutEntityMetadata;
import net.minecraft.network.protocol.game.PacketPlayOutEntityTeleport;
import net.minecraft.network.protocol.game.PacketPlayOutNamedEntitySpawn;
import net.minecraft.network.protocol.game.PacketPlayOutPlayerInfo;
import net.minecraft.network.protocol.game.PacketPlayOutScoreboardTeam;
import net.minecraft.network.protocol.game.PacketPlayOutSpawnEntity;
import net.minecraft.network.protocol.game.PacketPlayOutSpawnEntityLiving;
import net.minecraft.network.syncher.DataWatcher;
import net.minecraft.network.syncher.DataWatcherObject;
import net.minecraft.network.syncher.DataWatcherRegistry;
import net.minecraft.server.dedicated.DedicatedServer;
import net.minecraft.server.level.EntityPlayer;
import net.minecraft.server.level.WorldServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityLiving;
import net.minecraft.world.entity.EntityPose;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EnumItemSlot;
import net.minecraft.world.entity.ambient.EntityBat;
import net.minecraft.world.entity.animal.EntityFox;
import net.minecraft.world.entity.animal.EntitySheep;
import net.minecraft.world.entity.animal.horse.EntityHorseAbstract;
import net.minecraft.world.entity.player.EntityHuman;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.scores.ScoreboardTeam;
import net.minecraft.world.scores.ScoreboardTeamBase;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_17_R1.CraftServer;
import org.bukkit.craftbukkit.v1_17_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_17_R1.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_17_R1.inventory.CraftItemStack;
import org.bukkit.craftbukkit.v1_17_R1.scoreboard.CraftScoreboard;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Spawns and drives one client-side entity for a single viewer. Every packet goes only to the
 * player last passed to updateFor, so updateFor must run before create (when the viewer's skin is
 * used) and before any send.
 */
public class v1_17_R1 extends FakeEntity
{
    private static DataWatcherObject foxFlags;
    private static DataWatcherObject horseFlags;
    private static DataWatcherObject sheepWool;
    private static DataWatcherObject batFlags;
    private static DataWatcherObject pose;
    private static DataWatcherObject skinLayers;

    GameProfile profile;
    Entity entity;
    EntityType type;
    int color;

    Player viewer = null;
    EntityPlayer viewerHandle;

    /**
     * These metadata keys are looked up reflectively on every construction but stored in static
     * fields, so all instances share the latest lookup.
     */
    public v1_17_R1()
    {
        foxFlags = (DataWatcherObject) ReflectionUtils.getStaticFieldValue(EntityFox.class, DataWatcherObject.class, 1);
        horseFlags = (DataWatcherObject) ReflectionUtils.getStaticFieldValue(EntityHorseAbstract.class, DataWatcherObject.class, 0);
        batFlags = (DataWatcherObject) ReflectionUtils.getStaticFieldValue(EntityBat.class, DataWatcherObject.class, 0);
        sheepWool = (DataWatcherObject) ReflectionUtils.getStaticFieldValue(EntitySheep.class, DataWatcherObject.class, 0);
        pose = (DataWatcherObject) ReflectionUtils.getStaticFieldValue(Entity.class, DataWatcherObject.class, 6);
        skinLayers = (DataWatcherObject) ReflectionUtils.getStaticFieldValue(EntityHuman.class, DataWatcherObject.class, 2);
    }

    /**
     * Reads the current byte and changes only the given bits, keeping the others. For example,
     * 0x05 with bit 0x20 on gives 0x25, and 0x25 with 0x20 off gives 0x05. The full metadata is
     * resent after each change.
     */
    private void setFlag(DataWatcherObject object, int bit1, boolean on)
    {
        if (on)
            entity.getDataWatcher().set(object, (byte) (((byte) entity.getDataWatcher().get(object)) | bit1));
        else
            entity.getDataWatcher().set(object, (byte) (((byte) entity.getDataWatcher().get(object)) & ~bit1));

        sendMetadata();
    }

    private void setData(DataWatcherObject object, Object data)
    {
        entity.getDataWatcher().set(object, data);
        sendMetadata();
    }

    @Override
    public EntityType getEntityType()
    {
        return type;
    }

    @Override
    public FakeEntity create(Location location, SkinData skinData, String name, EntityType type, int color)
    {
        this.color = color;
        this.type = type;

        DedicatedServer server = ((CraftServer) Bukkit.getServer()).getServer();
        WorldServer world = ((CraftWorld) location.getWorld()).getHandle();

        // The lookup runs for players too, so an unknown type throws before any profile is built.
        Optional<EntityTypes<?>> optional = EntityTypes.a(type.getName());
        if (!optional.isPresent())
            throw new RuntimeException("Failed to convert Bukkit enum entity to NMS: " + type);

        if (type == EntityType.PLAYER)
        {
            try
            {
                this.profile = new GameProfile(UUID.randomUUID(), ChatColor.translateAlternateColorCodes('&', name));
                // Copies only the first textures property of the viewer, and only when the viewer
                // has one.
                if (skinData.useViewerSkin())
                {
                    Property[] properties = viewerHandle.getProfile().getProperties().get("textures")
                            .toArray(new Property[0]);
                    if (properties.length > 0)
                    {
                        profile.getProperties().put("textures", properties[0]);
                    }
                }
                else
                {
                    profile.getProperties().put("textures",
                            new Property("textures", skinData.getTexture(), skinData.getSignature()));
                }
            }
            catch (Exception e)
            {
                ErrorHandler.handleError(e);
            }

            entity = new EntityPlayer(server, world, profile);
        }
        else
        {
            entity = optional.get().a(world);
            if (entity == null)
                throw new RuntimeException("Failed to convert Bukkit enum entity to NMS: " + type);
        }

        entity.setInvisible(!visible);
        if (type != EntityType.PLAYER)
        {
            // "", " " and the literal "null" all mean no visible name for non-player entities.
            if (name.equals("") || name.equals(" ") || name.equals("null"))
            {
                entity.setCustomNameVisible(false);
            }
            else
            {
                ChatComponentText text = new ChatComponentText(ChatColor.translateAlternateColorCodes('&', name));
                entity.setCustomName(text);
                entity.setCustomNameVisible(true);
            }
        }

        // 127 sets all seven low bits, so every skin layer is shown.
        if (entity instanceof EntityPlayer)
            entity.getDataWatcher().set(skinLayers, (byte) 127); // Support for 2nd Skin Layer

        // The spawn packets in spawn() read this position and rotation, so they must be set here
        // first.
        entity.setLocation(location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());
        entity.setHeadRotation(location.getYaw());

        return this;
    }

    /**
     * The argument is ignored; the entity is spawned for the viewer set by updateFor.
     */
    @Override
    @Deprecated
    public void showTo(Player player)
    {
        this.spawn();
    }

    @Override
    public void spawn()
    {
        if (entity instanceof EntityPlayer)
        {
            // The info packet goes before the named spawn so the client already knows the profile
            // and skin when the player entity appears.
            viewerHandle.b.sendPacket(new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.a,
                    (EntityPlayer) entity));
            viewerHandle.b.sendPacket(new PacketPlayOutNamedEntitySpawn((EntityPlayer) entity));

            // A blank player name cannot be hidden through a custom name, so the fake player is
            // put in a per-viewer team with name tags hidden. The counter keeps each team name
            // unique across spawns.
            if (profile.getName().equals("") || profile.getName().equals(" "))
            {
                ScoreboardTeam internalteam = new ScoreboardTeam(
                        ((CraftScoreboard) viewer.getScoreboard()).getHandle(),
                        "cinematic_npc_" + viewer.getName() + "_" + nextEntityId.getAndIncrement());
                internalteam.setNameTagVisibility(ScoreboardTeamBase.EnumNameTagVisibility.b);

                // create the team for this player
                viewerHandle.b.sendPacket(PacketPlayOutScoreboardTeam.a(internalteam, true));

                // add the fake player to the team
                viewerHandle.b.sendPacket(
                        PacketPlayOutScoreboardTeam.a(internalteam, profile.getName(),
                                PacketPlayOutScoreboardTeam.a.a));
            }
        }
        else if (entity instanceof EntityLiving)
        {
            viewerHandle.b.sendPacket(new PacketPlayOutSpawnEntityLiving((EntityLiving) entity));
        }
        else
        {
            viewerHandle.b.sendPacket(new PacketPlayOutSpawnEntity(entity));
        }

        // Converts degrees to the 256-step protocol angle. For example, 90° gives 64, and 270°
        // gives 192, which wraps to -64 as a byte.
        if (entity instanceof EntityLiving)
            viewerHandle.b.sendPacket(new PacketPlayOutEntityHeadRotation(entity,
                    (byte) (int) (((EntityLiving) entity).aZ * 256.0F / 360.0F)));

        // The second info packet waits 2 ticks (about 100 ms at 20 ticks per second) so it arrives
        // after the client has handled the spawn.
        if (entity instanceof EntityPlayer)
            Bukkit.getScheduler()
                  .scheduleSyncDelayedTask(Main.main,
                          () -> viewerHandle.b.sendPacket(new PacketPlayOutPlayerInfo(
                                  PacketPlayOutPlayerInfo.EnumPlayerInfoAction.e, (EntityPlayer) entity)), 2L);

        // Sent last so flags and skin layers apply to the spawned entity.
        sendMetadata();
    }

    @Override
    public Location getSpawnLocation(World world)
    {
        return new Location(world,
                entity.getPositionVector().b,
                entity.getPositionVector().c,
                entity.getPositionVector().d,
                entity.getHeadRotation(),
                entity.getXRot());
    }

    @Override
    public void updateFor(Player player)
    {
        // A null player keeps the previous viewer.
        if (player != null)
        {
            this.viewer = player;
            viewerHandle = ((CraftPlayer) viewer).getHandle();
        }
    }

    @Override
    public void destroy()
    {
        viewerHandle.b.sendPacket(new PacketPlayOutEntityDestroy(new int[] {entity.getId()}));
    }

    @Override
    public void teleport(Location loc)
    {
        // Built from loc before setLocation, using the same degree-to-256 conversion as in
        // spawn().
        PacketPlayOutEntity.PacketPlayOutEntityLook look = new PacketPlayOutEntity.PacketPlayOutEntityLook(entity.getId(),
                (byte) (int) (loc.getYaw() * 256.0F / 360.0F),
                (byte) (int) (loc.getPitch() * 256.0F / 360.0F), true);

        // The teleport packet reads the entity's own position, so the entity must be moved before
        // that packet is built.
        entity.setLocation(loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch());
        entity.setHeadRotation(loc.getYaw());

        viewerHandle.b.sendPacket(new PacketPlayOutEntityHeadRotation(entity,
                (byte) (int) (loc.getYaw() * 256.0F / 360.0F)));
        viewerHandle.b.sendPacket(look);

        viewerHandle.b.sendPacket(new PacketPlayOutEntityTeleport(entity));
    }

    @Override
    public void playAnimation(int animation)
    {
        viewerHandle.b.sendPacket(new PacketPlayOutAnimation(entity, animation));
    }

    @Override
    public void setDataFlag(int index, int value)
    {
        // Both values are cut to a byte. For example, index 300 becomes 44.
        sendMetadataByte((byte) index, (byte) value);
    }

    /**
     * A fresh DataWatcher holds only this one byte entry, so no other metadata is sent with it.
     */
    public void sendMetadataByte(byte index, byte data)
    {
        DataWatcher metadata = new DataWatcher(entity);
        metadata.register(new DataWatcherObject(index, DataWatcherRegistry.a), data);
        viewerHandle.b.sendPacket(new PacketPlayOutEntityMetadata(entity.getId(), metadata, true));
    }

    @Override
    public void move(Position position)
    {
        if (position == this.position)
            return;

        // Fox, sheep and horse return here without touching pose. A bat sets its flag and then
        // falls through to the pose update below.
        if (type == EntityType.FOX)
        {
            if (position == Position.FACEPLANTING)
                setFlag(foxFlags, 0x40, true);
            else if (position == Position.SLEEPING)
                setFlag(foxFlags, 0x20, true);
            else
                setFlag(foxFlags, 0x40 | 0x20, false);
            return;
        }
        else if (type == EntityType.SHEEP)
        {
            // Sheep ignore the position and resend the stored wool color.
            setData(sheepWool, (byte) this.color);
            return;
        }
        else if (type == EntityType.HORSE)
        {
            if (position == Position.REGULAR)
                setFlag(horseFlags, 0x20 | 0x10, false);
            else if (position == Position.PRANCING)
                setFlag(horseFlags, 0x20,true);
            else if (position == Position.EATING)
                setFlag(horseFlags, 0x10,true);
            return;
        }
        else if (type == EntityType.BAT)
        {
            if (position == Position.REGULAR)
                setFlag(batFlags, 1, false);
            else if (position == Position.HANGING)
                setFlag(batFlags, 1, true);
        }

        // Positions without a case here leave the pose unchanged.
        if (position == Position.REGULAR)
            setData(pose, EntityPose.a);
        else if (position == Position.CROUCHING)
            setData(pose, EntityPose.f);
        else if (position == Position.SWIMMING)
            setData(pose, EntityPose.d);
        else if (position == Position.GLIDING)
            setData(pose, EntityPose.b);
        else if (position == Position.SLEEPING)
            setData(pose, EntityPose.c);
    }

    public void sendMetadata()
    {
        viewerHandle.b.sendPacket(new PacketPlayOutEntityMetadata(entity.getId(), entity.getDataWatcher(), false));
    }

    @Override
    public void setRotation(Location loc, int yaw)
    {
        // Only chest, trapped chest and ender chest are handled; any other block sends nothing.
        if (loc.getBlock().getType() != Material.CHEST && loc.getBlock().getType() != Material.TRAPPED_CHEST
                && loc.getBlock().getType() != Material.ENDER_CHEST)
            return;

        Block block = Blocks.bX;
        if (loc.getBlock().getType() == Material.TRAPPED_CHEST)
            block = Blocks.fE;
        if (loc.getBlock().getType() == Material.ENDER_CHEST)
            block = Blocks.ex;

        BlockPosition blockPosition = new BlockPosition(loc.getBlockX(), loc.getBlockY(), loc.getBlockZ());
        PacketPlayOutBlockAction packet = new PacketPlayOutBlockAction(blockPosition, block, 1, yaw);
        viewerHandle.b.sendPacket(packet);
    }

    @Override
    public void setEquipment(EntityEquipment equipment)
    {
        // A false result means nothing is sent.
        if (!applyEquipment(equipment))
            return;

        sendEquipment(
                viewer,
                entity.getId(),
                this.equipment.getHead(),
                this.equipment.getChest(),
                this.equipment.getLegs(),
                this.equipment.getFeet(),
                this.equipment.getMainHand(),
                this.equipment.getOffHand());
    }

    /**
     * All six slots go out in one packet, so each call overwrites every slot the viewer sees.
     * asNMSCopy converts each Bukkit stack.
     */
    private void sendEquipment(Player player, int id, ItemStack h, ItemStack c, ItemStack l, ItemStack f, ItemStack mh,
                               ItemStack oh)
    {
        List<Pair<EnumItemSlot, net.minecraft.world.item.ItemStack>> list = new ArrayList<>();
        list.add(new Pair<>(EnumItemSlot.f, CraftItemStack.asNMSCopy(h)));
        list.add(new Pair<>(EnumItemSlot.e, CraftItemStack.asNMSCopy(c)));
        list.add(new Pair<>(EnumItemSlot.d, CraftItemStack.asNMSCopy(l)));
        list.add(new Pair<>(EnumItemSlot.c, CraftItemStack.asNMSCopy(f)));
        list.add(new Pair<>(EnumItemSlot.a, CraftItemStack.asNMSCopy(mh)));
        list.add(new Pair<>(EnumItemSlot.b, CraftItemStack.asNMSCopy(oh)));
        PacketPlayOutEntityEquipment packet = new PacketPlayOutEntityEquipment(id, list);
        ((CraftPlayer) player).getHandle().b.sendPacket(packet);
    }

    @Override
    public void attachCamera(Player player)
    {
        // Sends only a camera packet for this entity; no destroy packet is sent.
        PacketPlayOutCamera camera = new PacketPlayOutCamera(entity);
        ((CraftPlayer) player).getHandle().b.sendPacket(camera);
    }
}
