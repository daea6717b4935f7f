package dev.lone.cinematicstudio.nms.actor.impl;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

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

import net.minecraft.server.v1_15_R1.BlockPosition;
import net.minecraft.server.v1_15_R1.Blocks;
import net.minecraft.server.v1_15_R1.ChatMessage;
import net.minecraft.server.v1_15_R1.DataWatcher;
import net.minecraft.server.v1_15_R1.DataWatcherObject;
import net.minecraft.server.v1_15_R1.DataWatcherRegistry;
import net.minecraft.server.v1_15_R1.DedicatedServer;
import net.minecraft.server.v1_15_R1.Entity;
import net.minecraft.server.v1_15_R1.EntityLiving;
import net.minecraft.server.v1_15_R1.EntityPlayer;
import net.minecraft.server.v1_15_R1.EntityPose;
import net.minecraft.server.v1_15_R1.EntitySheep;
import net.minecraft.server.v1_15_R1.EntityTypes;
import net.minecraft.server.v1_15_R1.EnumItemSlot;
import net.minecraft.server.v1_15_R1.PacketPlayOutAnimation;
import net.minecraft.server.v1_15_R1.PacketPlayOutBlockAction;
import net.minecraft.server.v1_15_R1.PacketPlayOutCamera;
import net.minecraft.server.v1_15_R1.PacketPlayOutEntity;
import net.minecraft.server.v1_15_R1.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_15_R1.PacketPlayOutEntityEquipment;
import net.minecraft.server.v1_15_R1.PacketPlayOutEntityHeadRotation;
import net.minecraft.server.v1_15_R1.PacketPlayOutEntityMetadata;
import net.minecraft.server.v1_15_R1.PacketPlayOutEntityTeleport;
import net.minecraft.server.v1_15_R1.PacketPlayOutNamedEntitySpawn;
import net.minecraft.server.v1_15_R1.PacketPlayOutPlayerInfo;
import net.minecraft.server.v1_15_R1.PacketPlayOutScoreboardTeam;
import net.minecraft.server.v1_15_R1.PacketPlayOutSpawnEntity;
import net.minecraft.server.v1_15_R1.PacketPlayOutSpawnEntityLiving;
import net.minecraft.server.v1_15_R1.PlayerInteractManager;
import net.minecraft.server.v1_15_R1.ScoreboardTeam;
import net.minecraft.server.v1_15_R1.ScoreboardTeamBase;
import net.minecraft.server.v1_15_R1.WorldServer;

import org.apache.commons.lang.StringUtils;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_15_R1.CraftServer;
import org.bukkit.craftbukkit.v1_15_R1.CraftWorld;
import org.bukkit.craftbukkit.v1_15_R1.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_15_R1.inventory.CraftItemStack;
import org.bukkit.craftbukkit.v1_15_R1.scoreboard.CraftScoreboard;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * A packet-only entity for the 1.15 server internals, shown to the one player last passed to
 * updateFor. Every packet goes to viewerHandle, so updateFor must run before create (when the
 * viewer's skin is copied), spawn and every later update.
 */
public class v1_15_R1 extends FakeEntity
{
    /**
     * These watchers are static but are reassigned by every constructor call, so all instances
     * share the values read most recently.
     */
    private static DataWatcherObject foxFlagsWatcher;
    private static DataWatcherObject horseFlagsWatcher;
    private static DataWatcherObject sheepWoolWatcher;
    private static DataWatcherObject batFlagsWatcher;
    private static DataWatcherObject poseWatcher;
    private static DataWatcherObject skinLayersWatcher;

    GameProfile profile;
    net.minecraft.server.v1_15_R1.Entity entity;

    org.bukkit.entity.EntityType type;
    int woolColor;

    private Player viewer;
    private EntityPlayer viewerHandle;

    public v1_15_R1()
    {
        foxFlagsWatcher = (DataWatcherObject) ReflectionUtils.getStaticFieldValue(net.minecraft.server.v1_15_R1.EntityFox.class, DataWatcherObject.class, 1);
        horseFlagsWatcher = (DataWatcherObject) ReflectionUtils.getStaticFieldValue(net.minecraft.server.v1_15_R1.EntityHorseAbstract.class, DataWatcherObject.class, 0);
        batFlagsWatcher = (DataWatcherObject) ReflectionUtils.getStaticFieldValue(net.minecraft.server.v1_15_R1.EntityBat.class, DataWatcherObject.class, 0);
        sheepWoolWatcher = (DataWatcherObject) ReflectionUtils.getStaticFieldValue(EntitySheep.class, DataWatcherObject.class, 0);
        poseWatcher = (DataWatcherObject) ReflectionUtils.getStaticFieldValue(Entity.class, DataWatcherObject.class, 6);
        skinLayersWatcher = (DataWatcherObject) ReflectionUtils.getStaticFieldValue(net.minecraft.server.v1_15_R1.EntityHuman.class, DataWatcherObject.class, 2);
    }

    /**
     * Reads the current byte, sets or clears the given bits, then resends the whole watcher. For
     * example, 0x20 with flag 0x40 set gives 0x60.
     */
    private void setByteFlag(DataWatcherObject what, int flag, boolean state)
    {
        if (state)
            entity.getDataWatcher().set(what, (byte) (((byte) entity.getDataWatcher().get(what)) | flag));
        else
            entity.getDataWatcher().set(what, (byte) (((byte) entity.getDataWatcher().get(what)) & ~flag));
        sendMetadataUpdate();
    }

    private void setMetadata(DataWatcherObject what, Object value)
    {
        entity.getDataWatcher().set(what, value);
        sendMetadataUpdate();
    }

    @Override
    public org.bukkit.entity.EntityType getEntityType()
    {
        return type;
    }

    @Override
    public FakeEntity create(Location loc, SkinData skinData, String displayName, org.bukkit.entity.EntityType entityType, int color)
    {
        this.woolColor = color;
        this.type = entityType;
        final DedicatedServer server = ((CraftServer) Bukkit.getServer()).getServer();
        final WorldServer world = ((CraftWorld) loc.getWorld()).getHandle();
        // Resolve the NMS entity type from the Bukkit entity name.
        final Optional optional = EntityTypes.a(entityType.getName());
        if (!optional.isPresent())
        {
            throw new RuntimeException("Failed to convert Bukkit enum entity to NMS: " + entityType);
        }
        if (entityType == org.bukkit.entity.EntityType.PLAYER)
        {
            try
            {
                // The colour-translated name becomes the profile name. spawn() checks this same
                // name to decide whether to hide the nametag.
                profile = new GameProfile(UUID.randomUUID(), ChatColor.translateAlternateColorCodes('&', displayName));
                if (skinData.useViewerSkin())
                {
                    // Needs viewerHandle from updateFor. Without it the exception is handled below
                    // and the profile keeps its name but gets no textures. Only the first textures
                    // entry is copied.
                    Property[] arr = viewerHandle.getProfile().getProperties().get("textures").toArray(new Property[0]);
                    if (arr.length > 0)
                    {
                        profile.getProperties().put("textures", arr[0]);
                    }
                }
                else
                {
                    profile.getProperties().put("textures", new Property("textures", skinData.getTexture(), skinData.getSignature()));
                }
            }
            catch (Exception e)
            {
                ErrorHandler.handleError(e);
            }

            PlayerInteractManager plInteract = new PlayerInteractManager(world);
            entity = new EntityPlayer(server, world, profile, plInteract);
        }
        else
        {
            // The factory can return null for types it cannot build, so the result is checked
            // before use.
            entity = ((EntityTypes) optional.get()).a(world);
            if (entity == null)
            {
                throw new RuntimeException("Failed to convert Bukkit enum entity to NMS: " + entityType);
            }
        }

        entity.setInvisible(!visible);

        if (entityType != org.bukkit.entity.EntityType.PLAYER)
        {
            // "", " " and "null" all mean "no name" for non-player entities. Players show the
            // profile name instead.
            if (displayName.equals("") || displayName.equals(" ") || displayName.equals("null"))
            {
                entity.setCustomNameVisible(false);
            }
            else
            {
                ChatMessage name = new ChatMessage(ChatColor.translateAlternateColorCodes('&', displayName));
                entity.setCustomName(name);
                entity.setCustomNameVisible(true);
            }
        }
        if (entity instanceof EntityPlayer)
        {
            // Enable all skin layers
            entity.getDataWatcher().set(skinLayersWatcher, (byte) 127);
        }

        entity.setLocation(loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch());
        entity.setHeadRotation(loc.getYaw());
        return this;
    }

    @Override
    @Deprecated
    public void showTo(Player player)
    {
        spawn();
    }

    @Override
    public void spawn()
    {
        if (entity instanceof EntityPlayer)
        {
            // The player-info ADD must reach the client before the named spawn, or the client has
            // no profile for the player entity and won't render it.
            viewerHandle.playerConnection.sendPacket(new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.ADD_PLAYER, (EntityPlayer) entity));
            viewerHandle.playerConnection.sendPacket(new PacketPlayOutNamedEntitySpawn((EntityPlayer) entity));
            if (profile.getName().equals("") || profile.getName().equals(" "))
            {
                // Team names are cut to 16 characters. The team hides the nametag only for a blank
                // profile name.
                final ScoreboardTeam team = new ScoreboardTeam(
                        ((CraftScoreboard) viewer.getScoreboard()).getHandle(),
                        StringUtils.left("cin_" + viewer.getName(), 16)
                );
                team.setNameTagVisibility(ScoreboardTeamBase.EnumNameTagVisibility.NEVER);

                // Mode 0 creates the team on the client. Mode 3 below adds the listed names to it.
                PacketPlayOutScoreboardTeam createPacket = new PacketPlayOutScoreboardTeam(team, 0);
                viewerHandle.playerConnection.sendPacket(createPacket);

                final List<String> singletonList = new ArrayList<>();
                singletonList.add(profile.getName());
                PacketPlayOutScoreboardTeam addPacket = new PacketPlayOutScoreboardTeam(team, singletonList, 3);
                viewerHandle.playerConnection.sendPacket(addPacket);
            }
        }
        else if (entity instanceof EntityLiving)
        {
            viewerHandle.playerConnection.sendPacket(new PacketPlayOutSpawnEntityLiving((EntityLiving) entity));
        }
        else
        {
            viewerHandle.playerConnection.sendPacket(new PacketPlayOutSpawnEntity(entity));
        }

        if (entity instanceof EntityLiving)
        {
            // Angles go on the wire as 1/256 turns. 90° becomes 64. 270° becomes 192, which wraps
            // to -64 as a byte and is the same heading.
            viewerHandle.playerConnection.sendPacket(new PacketPlayOutEntityHeadRotation(entity, (byte) (int) (entity.yaw * 256.0F / 360.0F))); //Update head rotation
        }

        if (entity instanceof EntityPlayer)
        {
            // The tab-list entry is removed 2 ticks later, giving the client time to apply the
            // skin first. The entity itself stays visible.
            Bukkit.getScheduler().scheduleSyncDelayedTask(Main.main,
                    () -> viewerHandle.playerConnection.sendPacket(new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.REMOVE_PLAYER, (EntityPlayer) entity)),
                    2);
        }

        // Sent last so invisibility, skin layers and flags set before spawn reach the client after
        // the entity exists.
        sendMetadataUpdate();
    }

    @Override
    public Location getSpawnLocation(World world)
    {
        // The head rotation is used as the yaw.
        return new Location(world, entity.locX(), entity.locY(), entity.locZ(), entity.getHeadRotation(), entity.pitch);
    }

    @Override
    public void updateFor(Player viewer)
    {
        // A null viewer keeps the previous viewer.
        if (viewer == null)
            return;
        this.viewer = viewer;
        this.viewerHandle = ((CraftPlayer) this.viewer).getHandle();
    }

    @Override
    public void destroy()
    {
        // Only removes the entity on the viewer's client; the entity object itself is kept.
        viewerHandle.playerConnection.sendPacket(new PacketPlayOutEntityDestroy(entity.getId()));
    }

    @Override
    public void teleport(Location loc)
    {
        // Built from loc before setLocation, using the same 256/360 scaling as the head rotation.
        PacketPlayOutEntity.PacketPlayOutEntityLook lookPacket = new PacketPlayOutEntity.PacketPlayOutEntityLook(entity.getId(), (byte) (int) (loc.getYaw() * 256.0F / 360.0F),
                (byte) (int) (loc.getPitch() * 256.0F / 360.0F), true);

        entity.setLocation(loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch());
        entity.setHeadRotation(loc.getYaw());

        viewerHandle.playerConnection.sendPacket(new PacketPlayOutEntityHeadRotation(entity, (byte) (int) (loc.getYaw() * 256.0F / 360.0F))); //Update head rotation
        viewerHandle.playerConnection.sendPacket(lookPacket);
        viewerHandle.playerConnection.sendPacket(new PacketPlayOutEntityTeleport(entity));
    }

    @Override
    public void playAnimation(int animation)
    {
        // The value is sent as the animation id of the animation packet.
        viewerHandle.playerConnection.sendPacket(new PacketPlayOutAnimation(entity, animation));
    }

    @Override
    public void setDataFlag(int index, int value)
    {
        sendByteMetadata((byte) index, (byte) value);
    }

    /**
     * Uses a fresh watcher holding only this entry, so just this one index is sent. Both index and
     * value are truncated to a byte by the caller.
     */
    public void sendByteMetadata(byte index, byte value)
    {
        DataWatcher watcher = new DataWatcher(entity);
        watcher.register(new DataWatcherObject<>(index, DataWatcherRegistry.a), value);
        viewerHandle.playerConnection.sendPacket(new PacketPlayOutEntityMetadata(entity.getId(), watcher, true));
    }

    @Override
    public void move(Position position)
    {
        // Repeating the current position sends nothing.
        if (position == this.position)
        {
            return;
        }
        // Fox, sheep and horse return after their own flags and never get a pose update. Bat
        // continues to the general pose below.
        if (type == org.bukkit.entity.EntityType.FOX)
        {
            if (position == Position.FACEPLANTING)
            {
                // FACEPLANTING and SLEEPING set separate bits, and neither branch clears the other
                // one.
                setByteFlag(foxFlagsWatcher, 0x40, true);
            }
            else if (position == Position.SLEEPING)
            {
                setByteFlag(foxFlagsWatcher, 0x20, true);
            }
            else
            {
                setByteFlag(foxFlagsWatcher, 0x40 | 0x20, false);
            }
            return;
        }
        else if (type == org.bukkit.entity.EntityType.SHEEP)
        {
            // Sheep ignore the position and only reapply the stored wool colour.
            setMetadata(sheepWoolWatcher, (byte) woolColor);
            return;
        }
        else if (type == org.bukkit.entity.EntityType.HORSE)
        {
            if (position == Position.REGULAR)
            {
                setByteFlag(horseFlagsWatcher, 0x20 | 0x10, false);
            }
            else if (position == Position.PRANCING)
            {
                setByteFlag(horseFlagsWatcher, 0x20, true);
            }
            else if (position == Position.EATING)
            {
                // EATING sets 0x10 without touching 0x20. REGULAR clears both.
                setByteFlag(horseFlagsWatcher, 0x10, true);
            }
            return;
        }
        else if (type == org.bukkit.entity.EntityType.BAT)
        {
            if (position == Position.REGULAR)
            {
                setByteFlag(batFlagsWatcher, 0x01, false);
            }
            else if (position == Position.HANGING)
            {
                setByteFlag(batFlagsWatcher, 0x01, true);
            }
        }

        // Positions not listed here leave the pose unchanged.
        if (position == Position.REGULAR)
        {
            setMetadata(poseWatcher, EntityPose.STANDING);
        }
        else if (position == Position.CROUCHING)
        {
            setMetadata(poseWatcher, EntityPose.CROUCHING);
        }
        else if (position == Position.SWIMMING)
        {
            setMetadata(poseWatcher, EntityPose.SWIMMING);
        }
        else if (position == Position.GLIDING)
        {
            setMetadata(poseWatcher, EntityPose.FALL_FLYING);
        }
        else if (position == Position.SLEEPING)
        {
            setMetadata(poseWatcher, EntityPose.SLEEPING);
        }
    }

    public void sendMetadataUpdate()
    {
        viewerHandle.playerConnection.sendPacket(new PacketPlayOutEntityMetadata(entity.getId(), entity.getDataWatcher(), true));
    }

    @Override
    public void setRotation(Location loc, int angle)
    {
        // Only chests, trapped chests and ender chests react. Any other block is ignored.
        if (loc.getBlock().getType() != Material.CHEST && loc.getBlock().getType() != Material.TRAPPED_CHEST && loc.getBlock().getType() != Material.ENDER_CHEST)
        {
            return;
        }
        net.minecraft.server.v1_15_R1.Block type = Blocks.CHEST;
        if (loc.getBlock().getType() == Material.TRAPPED_CHEST)
        {
            type = Blocks.TRAPPED_CHEST;
        }
        if (loc.getBlock().getType() == Material.ENDER_CHEST)
        {
            type = Blocks.ENDER_CHEST;
        }
        BlockPosition blockPosition = new BlockPosition(loc.getBlockX(), loc.getBlockY(), loc.getBlockZ());
        // For chests, block action 1 carries the number of viewers. A nonzero value shows the lid
        // open; zero shows it closed.
        PacketPlayOutBlockAction packet = new PacketPlayOutBlockAction(blockPosition, type, 1, angle);
        viewerHandle.playerConnection.sendPacket(packet);
    }

    @Override
    public void setEquipment(EntityEquipment equipment)
    {
        // If applyEquipment returns false, no equipment is sent.
        if (!applyEquipment(equipment))
            return;

        sendEquipment(
                entity.getId(),
                this.equipment.getHead(),
                this.equipment.getChest(),
                this.equipment.getLegs(),
                this.equipment.getFeet(),
                this.equipment.getMainHand(),
                this.equipment.getOffHand());
    }

    /**
     * All six slots are sent each time, in one packet per slot.
     */
    private void sendEquipment(int id, ItemStack head, ItemStack chest, ItemStack legs, ItemStack feet, ItemStack mainHand, ItemStack offHand)
    {
        viewerHandle.playerConnection.sendPacket(new PacketPlayOutEntityEquipment(id, EnumItemSlot.HEAD, CraftItemStack.asNMSCopy(head)));
        viewerHandle.playerConnection.sendPacket(new PacketPlayOutEntityEquipment(id, EnumItemSlot.CHEST, CraftItemStack.asNMSCopy(chest)));
        viewerHandle.playerConnection.sendPacket(new PacketPlayOutEntityEquipment(id, EnumItemSlot.LEGS, CraftItemStack.asNMSCopy(legs)));
        viewerHandle.playerConnection.sendPacket(new PacketPlayOutEntityEquipment(id, EnumItemSlot.FEET, CraftItemStack.asNMSCopy(feet)));
        viewerHandle.playerConnection.sendPacket(new PacketPlayOutEntityEquipment(id, EnumItemSlot.MAINHAND, CraftItemStack.asNMSCopy(mainHand)));
        viewerHandle.playerConnection.sendPacket(new PacketPlayOutEntityEquipment(id, EnumItemSlot.OFFHAND, CraftItemStack.asNMSCopy(offHand)));

    }

    @Override
    public void attachCamera(Player player)
    {
        // Sends a camera packet for this entity, so the viewer's view follows it. The entity is
        // not removed.
        PacketPlayOutCamera packet = new PacketPlayOutCamera(entity);
        viewerHandle.playerConnection.sendPacket(packet);
    }
}
