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
import org.bukkit.craftbukkit.v1_18_R2.CraftServer;
import org.bukkit.craftbukkit.v1_18_R2.CraftWorld;
import org.bukkit.craftbukkit.v1_18_R2.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_18_R2.inventory.CraftItemStack;
import org.bukkit.craftbukkit.v1_18_R2.scoreboard.CraftScoreboard;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Per-viewer fake entity for the 1.18 server classes. All packets go to the single player last
 * passed to updateFor, so updateFor with a non-null player must run before create (when the
 * viewer's skin is used) and before any method that sends packets.
 */
public class v1_18_R2 extends FakeEntity
{
    /**
     * Static and shared by every instance, yet reassigned each time an instance is constructed.
     */
    private static DataWatcherObject foxFlags, horseFlags, sheepWool, batFlags, entityPose, skinLayers;
    GameProfile profile;
    Entity entity;
    EntityType type;
    int woolColor;
    Player viewer = null;
    EntityPlayer viewerHandle;


    @SuppressWarnings("unchecked")
    public v1_18_R2()
    {

        foxFlags = (DataWatcherObject) ReflectionUtils.getStaticFieldValue(EntityFox.class, DataWatcherObject.class, 1);
        horseFlags = (DataWatcherObject) ReflectionUtils.getStaticFieldValue(EntityHorseAbstract.class, DataWatcherObject.class, 0);
        batFlags = (DataWatcherObject) ReflectionUtils.getStaticFieldValue(EntityBat.class, DataWatcherObject.class, 0);
        sheepWool = (DataWatcherObject<Byte>) ReflectionUtils.getStaticFieldValue(EntitySheep.class, DataWatcherObject.class, 0);
        entityPose = (DataWatcherObject) ReflectionUtils.getStaticFieldValue(Entity.class, DataWatcherObject.class, 6);
        skinLayers = (DataWatcherObject<Byte>) ReflectionUtils.getStaticFieldValue(EntityHuman.class, DataWatcherObject.class, 2);
    }

    /**
     * Read-modify-write on one byte entry, then a full resend. Example: a byte of 0x20 with flag
     * 64 set gives 0x60, and clearing 32 from 0x60 gives 0x40.
     */
    private void setFlag(DataWatcherObject id, int flag, boolean val)
    {
        if (val)
            this.entity.ai().b(id, (byte) ((byte) this.entity.ai().a(id) | flag));
        else
            this.entity.ai().b(id, (byte) ((byte) this.entity.ai().a(id) & ~flag));
        sendMetadata();
    }

    private void setData(DataWatcherObject id, Object data)
    {
        this.entity.ai().b(id, data);
        sendMetadata();
    }

    @Override
    public EntityType getEntityType()
    {
            return type;
    }

    @Override
    public FakeEntity create(Location location, SkinData skinData, String name, EntityType type, int woolColor)
    {
        this.woolColor = woolColor;
        this.type = type;
        DedicatedServer server = ((CraftServer) Bukkit.getServer()).getServer();
        WorldServer world = ((CraftWorld) location.getWorld()).getHandle();
        // Lookup goes through the Bukkit name, so a type with no server counterpart fails here,
        // before any profile or entity is built.
        Optional<EntityTypes<?>> nmsType = EntityTypes.a(type.getName());
        if (nmsType.isEmpty()) throw new RuntimeException("Failed to convert Bukkit enum entity to NMS: " + type);
        if (type == EntityType.PLAYER)
        {
            // Failures while building the profile or skin are only reported, and the entity is
            // still created. With an empty texture list, the profile carries no textures.
            try
            {
                profile = new GameProfile(UUID.randomUUID(), ChatColor.translateAlternateColorCodes('&', name));
                if (skinData.useViewerSkin())
                {
                    // Copy the viewer's own skin
                    Property[] textures = viewerHandle.fq().getProperties().get("textures").toArray(new Property[]{});
                    if (textures.length > 0)
                    {
                        profile.getProperties().put("textures", textures[0]);
                    }
                } else
                    profile.getProperties().put("textures", new Property("textures", skinData.getTexture(), skinData.getSignature()));

            } catch (Exception e)
            {
                ErrorHandler.handleError(e);
            }
            entity = new EntityPlayer(server, world, profile);
        } else
        {
            entity = nmsType.get().a(world);
            if (entity == null) throw new RuntimeException("Failed to convert Bukkit enum entity to NMS: " + type);
        }

        entity.j(!visible);
        if (type != EntityType.PLAYER)
        {
            // Only non-player entities get a custom name. "", " " and the literal text "null" all
            // mean "no visible name".
            if (name.equals("") || name.equals(" ") || name.equals("null"))
                entity.n(false);
            else
            {
                ChatComponentText c = new ChatComponentText(ChatColor.translateAlternateColorCodes('&', name));
                entity.a(c);
                entity.n(true);
            }
        }

        if (entity instanceof EntityPlayer)
        {
            //Set whether they show cape, jacket, hat etc
            entity.ai().b(skinLayers, (byte) 0x7F);
        }
        entity.a(location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());
        entity.l(location.getYaw());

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
            viewerHandle.b.a(new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.a, (EntityPlayer) entity));
            viewerHandle.b.a(new PacketPlayOutNamedEntitySpawn((EntityPlayer) entity));

            {
                // A blank player name gets its own team, named per viewer, with a counter suffix
                // so repeated spawns never reuse a team name. The team is created first and the
                // profile name is then added as its member.
                if (profile.getName().equals("") || profile.getName().equals(" "))
                {
                    ScoreboardTeam t = new ScoreboardTeam(((CraftScoreboard) (viewer.getScoreboard())).getHandle(), "cinematic_npc_" + viewer.getName() + "_" + nextEntityId.getAndIncrement());
                    t.a(ScoreboardTeamBase.EnumNameTagVisibility.b);
                    viewerHandle.b.a(PacketPlayOutScoreboardTeam.a(t, true));
                    viewerHandle.b.a(PacketPlayOutScoreboardTeam.a(t, profile.getName(), PacketPlayOutScoreboardTeam.a.a));
                }
            }
        } else if (entity instanceof EntityLiving)
            viewerHandle.b.a(new PacketPlayOutSpawnEntityLiving((EntityLiving) entity));
        else
            viewerHandle.b.a(new PacketPlayOutSpawnEntity(entity));
        if (entity instanceof EntityLiving)
            viewerHandle.b.a(new PacketPlayOutEntityHeadRotation(entity, (byte) ((int) (((EntityLiving) entity).aZ * 256.0f / 360.0f))));
        if (entity instanceof EntityPlayer)
        {
            // Remove the NPC from the player list shortly after it has spawned
            Bukkit.getScheduler().scheduleSyncDelayedTask(Main.main, new Runnable()
            {
                @Override
                public void run()
                {
                    viewerHandle.b.a(new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.e, (EntityPlayer) entity));
                }
            }, 2);
        }
        // Sends metadata set up in create, such as the skin-layer byte for players.
        sendMetadata();
    }

    @Override
    public Location getSpawnLocation(World world)
    {
        return new Location(world, entity.cV().b, entity.cV().c, entity.cV().d, entity.ce(), entity.do_());
    }

    @Override
    public void updateFor(Player p)
    {
        if (p != null)
        {
            this.viewer = p;
            viewerHandle = ((CraftPlayer) viewer).getHandle();
        }
    }


    @Override
    public void destroy()
    {
        viewerHandle.b.a(new PacketPlayOutEntityDestroy(entity.ae()));
    }

    @Override
    public void teleport(Location location)
    {
        // Look values come from the argument rather than from the entity, so building this packet
        // before moving the entity does not change its contents.
        PacketPlayOutEntity.PacketPlayOutEntityLook packet = new PacketPlayOutEntity.PacketPlayOutEntityLook(entity.ae(), (byte) (location.getYaw() * 256.0f / 360.0f), (byte) (location.getPitch() * 256.0f / 360.0f), true);
        entity.a(location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());
        entity.l(location.getYaw());
        // Same 256/360 scaling as in spawn. Yaw 180 becomes 128, which wraps to -128 as a byte.
        viewerHandle.b.a(new PacketPlayOutEntityHeadRotation(entity, (byte) (location.getYaw() * 256 / 360)));
        viewerHandle.b.a(packet);
        viewerHandle.b.a(new PacketPlayOutEntityTeleport(entity));
    }

    @Override
    public void playAnimation(int animation)
    {
        PacketPlayOutAnimation p = new PacketPlayOutAnimation(entity, animation);
        viewerHandle.b.a(p);
    }

    @Override
    public void setDataFlag(int index, int value)
    {
        // Both values are narrowed to byte. An index or value above 127 wraps, for example 200
        // becomes -56.
        sendByteMetadata((byte) index, (byte) value);
    }

    public void sendByteMetadata(byte index, byte value)
    {
        // A fresh watcher holding only this one entry, so just that index is sent. The entity's
        // own data is neither read nor changed.
        DataWatcher watcher = new DataWatcher(entity);
        watcher.a(new DataWatcherObject<Byte>(index, DataWatcherRegistry.a), value);
        PacketPlayOutEntityMetadata p = new PacketPlayOutEntityMetadata(entity.ae(), watcher, true);
        viewerHandle.b.a(p);
    }

    @Override
    public void move(Position newPosition)
    {
        if (newPosition == position) return;
        // Fox, sheep and horse return here and never reach the generic pose handling below. Bat
        // falls through to it.
        if (type == EntityType.FOX)
        {
            if (newPosition == Position.FACEPLANTING)
                setFlag(foxFlags, 64, true);
            else if (newPosition == Position.SLEEPING)
                setFlag(foxFlags, 32, true);
            else
                setFlag(foxFlags, 64 | 32, false);
            return;
        }
        if (type == EntityType.SHEEP)
        {
            // Sheep ignore the requested position and always resend the wool colour given to
            // create.
            setData(sheepWool, (byte) woolColor);
            return;
        }
        if (type == EntityType.HORSE)
        {
            if (newPosition == Position.REGULAR)
                setFlag(horseFlags, 32 | 16, false);
            else if (newPosition == Position.PRANCING)
                setFlag(horseFlags, 32, true);
            else if (newPosition == Position.EATING)
                setFlag(horseFlags, 16, true);
            return;
        }
        if (type == EntityType.BAT)
        {
            if (newPosition == Position.REGULAR)
                setFlag(batFlags, 1, false);
            else if (newPosition == Position.HANGING)
                setFlag(batFlags, 1, true);
        }
        if (newPosition == Position.REGULAR)
            setData(entityPose, EntityPose.a);
        else if (newPosition == Position.CROUCHING)
            setData(entityPose, EntityPose.f);
        else if (newPosition == Position.SWIMMING)
            setData(entityPose, EntityPose.d);
        else if (newPosition == Position.GLIDING)
            setData(entityPose, EntityPose.b);
        else if (newPosition == Position.SLEEPING)
            setData(entityPose, EntityPose.c);
    }

    public void sendMetadata()
    {
        // Sends the entity's whole data set, not only the entry that just changed.
        PacketPlayOutEntityMetadata p = new PacketPlayOutEntityMetadata(entity.ae(), entity.ai(), false);
        viewerHandle.b.a(p);
    }

    @Override
    public void setRotation(Location location, int chestYaw)
    {
        // Any block other than the three chest types is ignored, and nothing is sent.
        if (location.getBlock().getType() != Material.CHEST && location.getBlock().getType() != Material.TRAPPED_CHEST
                && location.getBlock().getType() != Material.ENDER_CHEST) return;

        Block b = Blocks.bX;
        if (location.getBlock().getType() == Material.TRAPPED_CHEST)
            b = Blocks.fE;
        if (location.getBlock().getType() == Material.ENDER_CHEST)
            b = Blocks.ex;
        BlockPosition p = new BlockPosition(location.getBlockX(), location.getBlockY(), location.getBlockZ());
        // The raw chestYaw is passed as the block-action parameter for the chest block picked
        // above.
        PacketPlayOutBlockAction packet = new PacketPlayOutBlockAction(p, b, 1, chestYaw);
        viewerHandle.b.a(packet);
    }

    @Override
    public void setEquipment(EntityEquipment newEquipment)
    {
        // Nothing is sent when applyEquipment returns false. Otherwise the stored equipment is
        // sent, not the argument.
        if (!applyEquipment(newEquipment))
            return;
        sendEquipment(viewer, entity.ae(), equipment.getHead(), equipment.getChest(), equipment.getLegs(), equipment.getFeet(), equipment.getMainHand(), equipment.getOffHand());
    }

    /**
     * All six slots are sent every time, so an unchanged slot is resent as well.
     */
    private void sendEquipment(Player viewer, int id, ItemStack head, ItemStack chest, ItemStack legs, ItemStack shoes, ItemStack mainhand, ItemStack offhand)
    {

        List<Pair<EnumItemSlot, net.minecraft.world.item.ItemStack>> equipment = new ArrayList<>();
        equipment.add(new Pair<>(EnumItemSlot.f, CraftItemStack.asNMSCopy(head)));
        equipment.add(new Pair<>(EnumItemSlot.e, CraftItemStack.asNMSCopy(chest)));
        equipment.add(new Pair<>(EnumItemSlot.d, CraftItemStack.asNMSCopy(legs)));
        equipment.add(new Pair<>(EnumItemSlot.c, CraftItemStack.asNMSCopy(shoes)));
        equipment.add(new Pair<>(EnumItemSlot.a, CraftItemStack.asNMSCopy(mainhand)));
        equipment.add(new Pair<>(EnumItemSlot.b, CraftItemStack.asNMSCopy(offhand)));
        PacketPlayOutEntityEquipment entityEquipment = new PacketPlayOutEntityEquipment(id, equipment);
        ((CraftPlayer) viewer).getHandle().b.a(entityEquipment);
    }

    @Override
    public void attachCamera(Player player)
    {
        // The target is the player passed in, which may differ from the current viewer.
        PacketPlayOutCamera packet = new PacketPlayOutCamera(entity);
        ((CraftPlayer) player).getHandle().b.a(packet);
    }

}
