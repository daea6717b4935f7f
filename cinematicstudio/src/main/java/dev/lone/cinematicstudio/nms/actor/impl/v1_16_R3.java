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

import net.minecraft.server.v1_16_R3.Block;
import net.minecraft.server.v1_16_R3.BlockPosition;
import net.minecraft.server.v1_16_R3.Blocks;
import net.minecraft.server.v1_16_R3.ChatMessage;
import net.minecraft.server.v1_16_R3.DataWatcher;
import net.minecraft.server.v1_16_R3.DataWatcherObject;
import net.minecraft.server.v1_16_R3.DataWatcherRegistry;
import net.minecraft.server.v1_16_R3.DedicatedServer;
import net.minecraft.server.v1_16_R3.Entity;
import net.minecraft.server.v1_16_R3.EntityBat;
import net.minecraft.server.v1_16_R3.EntityFox;
import net.minecraft.server.v1_16_R3.EntityHorseAbstract;
import net.minecraft.server.v1_16_R3.EntityHuman;
import net.minecraft.server.v1_16_R3.EntityLiving;
import net.minecraft.server.v1_16_R3.EntityPlayer;
import net.minecraft.server.v1_16_R3.EntityPose;
import net.minecraft.server.v1_16_R3.EntitySheep;
import net.minecraft.server.v1_16_R3.EntityTypes;
import net.minecraft.server.v1_16_R3.EnumItemSlot;
import net.minecraft.server.v1_16_R3.PacketPlayOutAnimation;
import net.minecraft.server.v1_16_R3.PacketPlayOutBlockAction;
import net.minecraft.server.v1_16_R3.PacketPlayOutCamera;
import net.minecraft.server.v1_16_R3.PacketPlayOutEntity;
import net.minecraft.server.v1_16_R3.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_16_R3.PacketPlayOutEntityEquipment;
import net.minecraft.server.v1_16_R3.PacketPlayOutEntityHeadRotation;
import net.minecraft.server.v1_16_R3.PacketPlayOutEntityMetadata;
import net.minecraft.server.v1_16_R3.PacketPlayOutEntityTeleport;
import net.minecraft.server.v1_16_R3.PacketPlayOutNamedEntitySpawn;
import net.minecraft.server.v1_16_R3.PacketPlayOutPlayerInfo;
import net.minecraft.server.v1_16_R3.PacketPlayOutScoreboardTeam;
import net.minecraft.server.v1_16_R3.PacketPlayOutSpawnEntity;
import net.minecraft.server.v1_16_R3.PacketPlayOutSpawnEntityLiving;
import net.minecraft.server.v1_16_R3.PlayerInteractManager;
import net.minecraft.server.v1_16_R3.ScoreboardTeam;
import net.minecraft.server.v1_16_R3.ScoreboardTeamBase;
import net.minecraft.server.v1_16_R3.WorldServer;

import org.apache.commons.lang.StringUtils;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_16_R3.CraftServer;
import org.bukkit.craftbukkit.v1_16_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_16_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_16_R3.inventory.CraftItemStack;
import org.bukkit.craftbukkit.v1_16_R3.scoreboard.CraftScoreboard;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Fake entity whose packets go only to the single viewer set by updateFor.
 */
public class v1_16_R3 extends FakeEntity
{
    private static DataWatcherObject foxFlags;
    private static DataWatcherObject horseFlags;
    private static DataWatcherObject sheepWool;
    private static DataWatcherObject batFlags;
    private static DataWatcherObject entityPose;
    private static DataWatcherObject skinParts;
    GameProfile profile;
    Entity entity;
    EntityType type;
    int colorIndex;
    private Player viewer;
    private EntityPlayer viewerHandle;

    /**
     * Each construction overwrites these shared static keys. The indices depend on the order of
     * DataWatcherObject fields in this server version, so they break if that order changes.
     */
    public v1_16_R3()
    {
        // metadata keys are looked up by their position among the DataWatcherObject fields of each class
        foxFlags = (DataWatcherObject) ReflectionUtils.getStaticFieldValue(EntityFox.class, DataWatcherObject.class, 1);
        horseFlags = (DataWatcherObject) ReflectionUtils.getStaticFieldValue(EntityHorseAbstract.class, DataWatcherObject.class, 0);
        batFlags = (DataWatcherObject) ReflectionUtils.getStaticFieldValue(EntityBat.class, DataWatcherObject.class, 0);
        sheepWool = (DataWatcherObject) ReflectionUtils.getStaticFieldValue(EntitySheep.class, DataWatcherObject.class, 0);
        entityPose = (DataWatcherObject) ReflectionUtils.getStaticFieldValue(Entity.class, DataWatcherObject.class, 6);
        skinParts = (DataWatcherObject) ReflectionUtils.getStaticFieldValue(EntityHuman.class, DataWatcherObject.class, 2);
    }

    private void setFlag(DataWatcherObject watcherObject, int bitMask, boolean flag)
    {
        if (flag)
        {
            // The stored value must be a Byte, or this cast throws. Each call sends the full
            // metadata, so several flag changes mean several packets.
            entity.getDataWatcher().set(watcherObject, (byte) ((Byte) entity.getDataWatcher().get(watcherObject) | bitMask));
        }
        else
        {
            entity.getDataWatcher().set(watcherObject, (byte) ((Byte) entity.getDataWatcher().get(watcherObject) & ~bitMask));
        }
        sendMetadata();
    }

    private void setMetadata(DataWatcherObject watcherObject, Object value)
    {
        entity.getDataWatcher().set(watcherObject, value);
        sendMetadata();
    }

    @Override
    public EntityType getEntityType()
    {
        return type;
    }

    @Override
    public FakeEntity create(Location spawnLocation, SkinData skinData, String name, EntityType type, int colorIndex)
    {
        this.colorIndex = colorIndex;
        this.type = type;
        DedicatedServer nmsServer = ((CraftServer) Bukkit.getServer()).getServer();

        WorldServer nmsWorld = ((CraftWorld) spawnLocation.getWorld())
                .getHandle();

        // Unknown names give an empty Optional and throw here, before any profile or entity is
        // built.
        Optional<EntityTypes<?>> nmsType = EntityTypes.a(type.getName());
        if (!nmsType.isPresent())
        {
            throw new RuntimeException("Failed to convert Bukkit enum entity to NMS: " + type);
        }

        if (type == EntityType.PLAYER)
        {
            try
            {
                profile = new GameProfile(UUID.randomUUID(), ChatColor.translateAlternateColorCodes('&', name));

                // A viewer skin reads viewerHandle, so updateFor must run before create. Otherwise
                // the exception is only reported and the NPC keeps the profile made just above,
                // with no textures.
                if (skinData.useViewerSkin())
                {
                    Property[] textures = viewerHandle.getProfile().getProperties().get("textures").toArray(new Property[0]);
                    // Only the first textures property is copied. A viewer with none leaves the
                    // NPC without textures.
                    if (textures.length > 0)
                        profile.getProperties().put("textures", textures[0]);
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
            PlayerInteractManager interactManager = new PlayerInteractManager(nmsWorld);
            this.entity = new EntityPlayer(nmsServer, nmsWorld, profile, interactManager);
        }
        else
        {
            this.entity = nmsType.get().a(nmsWorld);
            if (entity == null)
            {
                throw new RuntimeException("Failed to convert Bukkit enum entity to NMS: " + type);
            }
        }
        // visible is the inherited flag; an invisible NPC is still spawned and sent.
        entity.setInvisible(!visible);
        if (type != EntityType.PLAYER)
        {
            // "", " " and "null" hide the nameplate. Player NPCs skip this because their name
            // lives in the profile.
            if (name.equals("") || name.equals(" ") || name.equals("null"))
            {
                entity.setCustomNameVisible(false);
            }
            else
            {
                ChatMessage message = new ChatMessage(ChatColor.translateAlternateColorCodes('&', name));
                entity.setCustomName(message);
                entity.setCustomNameVisible(true);
            }
        }

        if (entity instanceof EntityPlayer)
        {
            // show all skin layers
            entity.getDataWatcher().set(skinParts, (byte) 127);
        }
        entity.setLocation(spawnLocation.getX(), spawnLocation.getY(), spawnLocation.getZ(), spawnLocation.getYaw(), spawnLocation.getPitch());
        entity.setHeadRotation(spawnLocation.getYaw());
        return this;
    }

    @Override
    @Deprecated
    public void showTo(Player viewer)
    {
        // The argument is ignored; the viewer set by updateFor is used.
        spawn();
    }

    @Override
    public void spawn()
    {
        if (entity instanceof EntityPlayer)
        {
            // ADD_PLAYER must be sent before the named spawn, because the client takes the spawned
            // player's profile and skin from that info entry.
            viewerHandle.playerConnection.sendPacket(new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.ADD_PLAYER, (EntityPlayer) entity));
            viewerHandle.playerConnection.sendPacket(new PacketPlayOutNamedEntitySpawn((EntityPlayer) entity));

            // A blank name gets a team with hidden nametags so no empty plate shows. The team name
            // is cut to 16 characters: "cinematic_npc_" is 14, so viewer "Steve" gives
            // "cinematic_npc_St". Mode 0 creates the team and mode 3 adds the profile name as a
            // member.
            if (profile.getName().equals("") || profile.getName().equals(" "))
            {
                ScoreboardTeam nmsTeam = new ScoreboardTeam(((CraftScoreboard) viewer.getScoreboard()).getHandle(), StringUtils.left("cinematic_npc_" + viewer.getName(), 16));
                nmsTeam.setNameTagVisibility(ScoreboardTeamBase.EnumNameTagVisibility.NEVER);
                viewerHandle.playerConnection.sendPacket(new PacketPlayOutScoreboardTeam(nmsTeam, 0));

                List<String> fakeName = new ArrayList<>();
                fakeName.add(profile.getName());
                viewerHandle.playerConnection.sendPacket(new PacketPlayOutScoreboardTeam(nmsTeam, fakeName, 3));
            }
        }
        else
        {
            if (entity instanceof EntityLiving)
            {
                viewerHandle.playerConnection.sendPacket(new PacketPlayOutSpawnEntityLiving((EntityLiving) entity));
            }
            else
            {
                viewerHandle.playerConnection.sendPacket(new PacketPlayOutSpawnEntity(entity));
            }
        }
        if (entity instanceof EntityLiving)
        {
            // Angles are packed into 256 steps: 90° gives 64. The byte cast wraps, so 270° gives
            // 192, sent as -64, which is the same angle modulo 256.
            viewerHandle.playerConnection.sendPacket(new PacketPlayOutEntityHeadRotation(entity, (byte) (entity.yaw * 256 / 360)));
        }
        if (entity instanceof EntityPlayer)
        {
            // The info entry is removed two ticks later, not at once, so the client has the
            // profile while it sets up the player.
            Bukkit.getScheduler().scheduleSyncDelayedTask(Main.main,
                    () -> viewerHandle.playerConnection.sendPacket(new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.REMOVE_PLAYER, (EntityPlayer) entity)), 2);
        }

        // Metadata goes last so pose, flags and skin layers apply to the entity just spawned.
        sendMetadata();
    }

    @Override
    public Location getSpawnLocation(World world)
    {
        // Head rotation is used as yaw, since create and teleport keep the two equal.
        return new Location(world, entity.locX(), entity.locY(), entity.locZ(), entity.getHeadRotation(), entity.pitch);
    }

    /**
     * A null viewer keeps the previous one. Every packet method uses viewerHandle, so this must be
     * called first.
     */
    @Override
    public void updateFor(Player viewer)
    {
        if (viewer != null)
        {
            this.viewer = viewer;
            this.viewerHandle = ((CraftPlayer) this.viewer).getHandle();
        }
    }

    @Override
    public void destroy()
    {
        // Only the client is told. The entity object stays, so spawn can send it again.
        viewerHandle.playerConnection.sendPacket(new PacketPlayOutEntityDestroy(entity.getId()));
    }

    @Override
    public void teleport(Location loc)
    {
        PacketPlayOutEntity.PacketPlayOutEntityLook look = new PacketPlayOutEntity.PacketPlayOutEntityLook(entity.getId(), (byte) (loc.getYaw() * 256 / 360), (byte) (loc.getPitch() * 256 / 360),
                true);

        entity.setLocation(loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch());
        entity.setHeadRotation(loc.getYaw());
        viewerHandle.playerConnection.sendPacket(new PacketPlayOutEntityHeadRotation(entity, (byte) (loc.getYaw() * 256 / 360)));
        viewerHandle.playerConnection.sendPacket(look);
        // The teleport packet reads the entity's stored position, so setLocation must come first.
        viewerHandle.playerConnection.sendPacket(new PacketPlayOutEntityTeleport(entity));
    }

    @Override
    public void playAnimation(int animation)
    {
        viewerHandle.playerConnection.sendPacket(new PacketPlayOutAnimation(entity, animation));
    }

    @Override
    public void setDataFlag(int index, int value)
    {
        sendMetadataEntry((byte) index, (byte) value);
    }

    public void sendMetadataEntry(byte index, byte value)
    {
        // A fresh watcher holding a single byte entry, so only this index is sent and the entity's
        // own watcher is left alone.
        DataWatcher watcher = new DataWatcher(entity);
        watcher.register(new DataWatcherObject<>(index, DataWatcherRegistry.a), value);
        viewerHandle.playerConnection.sendPacket(new PacketPlayOutEntityMetadata(entity.getId(), watcher, true));
    }

    @Override
    public void move(Position position)
    {
        // A position equal to the current one sends nothing.
        if (position == this.position)
            return;

        // Setting one fox bit leaves the other as it was; any other position clears both. Foxes
        // return before the pose update, so their pose is never changed here.
        if (type == EntityType.FOX)
        {
            if (position == Position.FACEPLANTING)
            {
                setFlag(foxFlags, 64, true);
            }
            else if (position == Position.SLEEPING)
            {
                setFlag(foxFlags, 32, true);
            }
            else
            {
                setFlag(foxFlags, 64 | 32, false);
            }
            return;
        }

        // For sheep any position only resends the wool colour from colorIndex.
        if (type == EntityType.SHEEP)
        {
            setMetadata(sheepWool, (byte) colorIndex);
            return;
        }

        // Positions other than these three leave the horse flags untouched.
        if (type == EntityType.HORSE)
        {
            if (position == Position.REGULAR)
            {
                setFlag(horseFlags, 32 | 16, false);
            }
            else if (position == Position.PRANCING)
            {
                setFlag(horseFlags, 32, true);
            }
            else if (position == Position.EATING)
            {
                setFlag(horseFlags, 16, true);
            }
            return;
        }
        // Bats do not return, so they also get the pose update below; REGULAR sets STANDING too.
        if (type == EntityType.BAT)
        {
            if (position == Position.REGULAR)
            {
                setFlag(batFlags, 1, false);
            }
            else if (position == Position.HANGING)
            {
                setFlag(batFlags, 1, true);
            }
        }

        // SET ANIMATION
        if (position == Position.REGULAR)
        {
            setMetadata(entityPose, EntityPose.STANDING);
        }
        else if (position == Position.CROUCHING)
        {
            setMetadata(entityPose, EntityPose.CROUCHING);
        }
        else if (position == Position.SWIMMING)
        {
            setMetadata(entityPose, EntityPose.SWIMMING);
        }
        else if (position == Position.GLIDING)
        {
            setMetadata(entityPose, EntityPose.FALL_FLYING);
        }
        else if (position == Position.SLEEPING)
        {
            setMetadata(entityPose, EntityPose.SLEEPING);
        }
    }

    public void sendMetadata()
    {
        // The whole watcher is sent, not only changed entries, so every call resends all current
        // values.
        viewerHandle.playerConnection.sendPacket(new PacketPlayOutEntityMetadata(entity.getId(), entity.getDataWatcher(), true));
    }

    @Override
    public void setRotation(Location location, int rotation)
    {
        // Only chests, trapped chests and ender chests take a block action. Any other block
        // returns without sending anything.
        if (location.getBlock().getType() != Material.CHEST && location.getBlock().getType() != Material.TRAPPED_CHEST && location.getBlock().getType() != Material.ENDER_CHEST)
            return;

        Block block = Blocks.CHEST;
        if (location.getBlock().getType() == Material.TRAPPED_CHEST)
            block = Blocks.TRAPPED_CHEST;

        if (location.getBlock().getType() == Material.ENDER_CHEST)
            block = Blocks.ENDER_CHEST;
        BlockPosition blockPosition = new BlockPosition(location.getBlockX(), location.getBlockY(), location.getBlockZ());
        // Block action type 1, with the given value as its parameter. For chests the client opens
        // the lid while it is nonzero.
        PacketPlayOutBlockAction blockActionPacket = new PacketPlayOutBlockAction(blockPosition, block, 1, rotation);
        viewerHandle.playerConnection.sendPacket(blockActionPacket);
    }

    @Override
    public void setEquipment(EntityEquipment newEquipment)
    {
        // When applyEquipment returns false no packet is sent.
        if (!applyEquipment(newEquipment))
            return;
        // All six slots are sent from the stored equipment, not from the argument.
        sendEquipmentPacket(entity.getId(), equipment.getHead(), equipment.getChest(), equipment.getLegs(), equipment.getFeet(), equipment.getMainHand(), equipment.getOffHand());
    }

    private void sendEquipmentPacket(int entityId, ItemStack head, ItemStack chest, ItemStack legs, ItemStack feet, ItemStack mainHand, ItemStack offhand)
    {
        List<Pair<EnumItemSlot, net.minecraft.server.v1_16_R3.ItemStack>> equipment = new ArrayList<>();
        equipment.add(new Pair<>(EnumItemSlot.HEAD, CraftItemStack.asNMSCopy(head)));
        equipment.add(new Pair<>(EnumItemSlot.CHEST, CraftItemStack.asNMSCopy(chest)));
        equipment.add(new Pair<>(EnumItemSlot.LEGS, CraftItemStack.asNMSCopy(legs)));
        equipment.add(new Pair<>(EnumItemSlot.FEET, CraftItemStack.asNMSCopy(feet)));
        equipment.add(new Pair<>(EnumItemSlot.MAINHAND, CraftItemStack.asNMSCopy(mainHand)));
        equipment.add(new Pair<>(EnumItemSlot.OFFHAND, CraftItemStack.asNMSCopy(offhand)));

        PacketPlayOutEntityEquipment packet = new PacketPlayOutEntityEquipment(entityId, equipment);
        this.viewerHandle.playerConnection.sendPacket(packet);
    }

    @Override
    public void attachCamera(Player viewer)
    {
        // This points the viewer's camera at the entity; it does not remove the entity.
        PacketPlayOutCamera packetPlayOutCamera = new PacketPlayOutCamera(entity);
        viewerHandle.playerConnection.sendPacket(packetPlayOutCamera);
    }
}
