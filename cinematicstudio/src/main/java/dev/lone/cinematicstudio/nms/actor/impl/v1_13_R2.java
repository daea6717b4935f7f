package dev.lone.cinematicstudio.nms.actor.impl;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import dev.lone.cinematicstudio.main.ErrorHandler;
import dev.lone.cinematicstudio.main.Main;
import dev.lone.cinematicstudio.main.Position;
import dev.lone.cinematicstudio.nms.actor.EntityEquipment;
import dev.lone.cinematicstudio.nms.actor.FakeEntity;
import dev.lone.cinematicstudio.nms.actor.SkinData;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.v1_13_R2.Block;
import net.minecraft.server.v1_13_R2.BlockPosition;
import net.minecraft.server.v1_13_R2.Blocks;
import net.minecraft.server.v1_13_R2.ChatMessage;
import net.minecraft.server.v1_13_R2.DataWatcher;
import net.minecraft.server.v1_13_R2.DataWatcherObject;
import net.minecraft.server.v1_13_R2.DataWatcherRegistry;
import net.minecraft.server.v1_13_R2.Entity;
import net.minecraft.server.v1_13_R2.EntityLiving;
import net.minecraft.server.v1_13_R2.EntityPlayer;
import net.minecraft.server.v1_13_R2.EntityTypes;
import net.minecraft.server.v1_13_R2.EnumItemSlot;
import net.minecraft.server.v1_13_R2.MinecraftServer;
import net.minecraft.server.v1_13_R2.PacketPlayOutAnimation;
import net.minecraft.server.v1_13_R2.PacketPlayOutBlockAction;
import net.minecraft.server.v1_13_R2.PacketPlayOutCamera;
import net.minecraft.server.v1_13_R2.PacketPlayOutEntity;
import net.minecraft.server.v1_13_R2.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_13_R2.PacketPlayOutEntityEquipment;
import net.minecraft.server.v1_13_R2.PacketPlayOutEntityHeadRotation;
import net.minecraft.server.v1_13_R2.PacketPlayOutEntityMetadata;
import net.minecraft.server.v1_13_R2.PacketPlayOutEntityTeleport;
import net.minecraft.server.v1_13_R2.PacketPlayOutNamedEntitySpawn;
import net.minecraft.server.v1_13_R2.PacketPlayOutPlayerInfo;
import net.minecraft.server.v1_13_R2.PacketPlayOutScoreboardTeam;
import net.minecraft.server.v1_13_R2.PacketPlayOutSpawnEntity;
import net.minecraft.server.v1_13_R2.PacketPlayOutSpawnEntityLiving;
import net.minecraft.server.v1_13_R2.PlayerInteractManager;
import net.minecraft.server.v1_13_R2.ScoreboardTeam;
import net.minecraft.server.v1_13_R2.ScoreboardTeamBase;
import net.minecraft.server.v1_13_R2.WorldServer;

import org.apache.commons.lang.StringUtils;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_13_R2.CraftServer;
import org.bukkit.craftbukkit.v1_13_R2.CraftWorld;
import org.bukkit.craftbukkit.v1_13_R2.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_13_R2.inventory.CraftItemStack;
import org.bukkit.craftbukkit.v1_13_R2.scoreboard.CraftScoreboard;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Packet-only fake entity for one viewer. Nothing here adds it to the world, so every change
 * reaches the client only through the packets sent below.
 */
public class v1_13_R2 extends FakeEntity
{
    GameProfile profile;
    Entity entity;
    EntityType type;
    int color;

    private Player viewer;
    private EntityPlayer viewerHandle;

    @Override
    public EntityType getEntityType() {
        return type;
    }

    /**
     * When the viewer's skin is used, updateFor must run first: it reads viewerHandle.
     */
    @Override
    public FakeEntity create(Location location, SkinData skin, String name, EntityType type, int color) {
        this.color = color;
        this.type = type;
        MinecraftServer server = ((CraftServer) Bukkit.getServer()).getServer();
        WorldServer world = ((CraftWorld) location.getWorld()).getHandle();

        // Lookup is by the Bukkit type name; an unknown name fails fast here rather than later as
        // a null entity.
        EntityTypes entityType = EntityTypes.a(type.getName());

        if(entityType == null) {
            throw new RuntimeException("Failed to convert Bukkit enum entity to NMS: " + type);
        }

        if (type == EntityType.PLAYER)
        {
            try
            {
                profile = new GameProfile(UUID.randomUUID(), ChatColor.translateAlternateColorCodes('&', name));
                // Only the first textures property is copied; a viewer without one leaves the NPC
                // without a skin.
                if(skin.useViewerSkin())
                {
                    Property[] array = viewerHandle.getProfile().getProperties().get("textures").toArray(new Property[0]);

                    if(array.length > 0)
                        profile.getProperties().put("textures", array[0]);
                }
                else profile.getProperties().put("textures", new Property("textures", skin.getTexture(), skin.getSignature()));
            }
            catch (Exception e)
            {
                ErrorHandler.handleError(e);
            }

            PlayerInteractManager interactManager = new PlayerInteractManager(world);

            entity = new EntityPlayer(server, world, profile, interactManager);
        }
        else
        {
            entity = entityType.a(world);

            if(entity == null) {
                throw new RuntimeException("Failed to convert Bukkit enum entity to NMS: " + type);
            }
        }

        entity.setInvisible(!visible);

        if (type != EntityType.PLAYER)
        {
            // Players take their name from the profile; other types hide the tag for "", " " or
            // "null".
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

        entity.setLocation(location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());
        entity.setHeadRotation(location.getYaw());

        return this;
    }

    @Override
    @Deprecated//use spawn()
    public void showTo(Player p)
    {
        spawn();
    }

    @Override
    public void spawn()
    {
        if(entity instanceof EntityPlayer)
        {
            // ADD_PLAYER has to come before the spawn packet, because the client looks up the
            // profile and skin from its player list.
            viewerHandle.playerConnection.sendPacket(new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.ADD_PLAYER, ((EntityPlayer) entity)));
            viewerHandle.playerConnection.sendPacket(new PacketPlayOutNamedEntitySpawn(((EntityPlayer) entity)));

            // Hide the name tag of nameless NPCs through a team
            if(profile.getName().equals("") || profile.getName().equals(" "))
            {
                // Team names are capped at 16 characters, so long viewer names are cut, e.g.
                // "cinematic_npc_" plus "Steve" gives "cinematic_npc_St".
                ScoreboardTeam team = new ScoreboardTeam(((CraftScoreboard) viewer.getScoreboard()).getHandle(), StringUtils.left("cinematic_npc_" + viewer.getName(), 16));
                team.setNameTagVisibility(ScoreboardTeamBase.EnumNameTagVisibility.NEVER);
                // Mode 0 creates the team and mode 3 adds entries. The create is sent again on
                // every spawn.
                viewerHandle.playerConnection.sendPacket(new PacketPlayOutScoreboardTeam(team, 0));

                List<String> players = new ArrayList<>();
                players.add(profile.getName());
                viewerHandle.playerConnection.sendPacket(new PacketPlayOutScoreboardTeam(team, players, 3));

            }
        }
        else if(entity instanceof EntityLiving) viewerHandle.playerConnection.sendPacket(new PacketPlayOutSpawnEntityLiving(((EntityLiving) entity)));
        else viewerHandle.playerConnection.sendPacket(new PacketPlayOutSpawnEntity(entity, 0, 0));

        // Head yaw goes in its own packet as a 0-255 angle, e.g. 90 degrees gives 64. 270 gives
        // 192, which becomes -64 as a byte with the same bits.
        if(entity instanceof EntityLiving) viewerHandle.playerConnection.sendPacket(new PacketPlayOutEntityHeadRotation(entity, (byte) (int) (entity.yaw * 256.0f / 360.0f)));

        // Remove the NPC from the tab list shortly after spawning
        if(entity instanceof EntityPlayer)
            Bukkit.getScheduler().scheduleSyncDelayedTask(Main.main, () -> viewerHandle.playerConnection.sendPacket(new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.REMOVE_PLAYER, ((EntityPlayer) entity))), 2L);

        sendMetadata();
        setDataFlag(16, 127);
    }

    @Override
    public Location getSpawnLocation(World world)
    {
        return new Location(world, entity.locX, entity.locY, entity.locZ, entity.getHeadRotation(), entity.pitch);
    }

    @Override
    public void updateFor(Player player)
    {
        // A null player keeps the previous viewer.
        if(player != null)
        {
            viewer = player;
            viewerHandle = ((CraftPlayer) viewer).getHandle();
        }
    }

    @Override
    public void destroy()
    {
        viewerHandle.playerConnection.sendPacket(new PacketPlayOutEntityDestroy(entity.getId()));
    }

    @Override
    public void teleport(Location to)
    {
        PacketPlayOutEntity.PacketPlayOutEntityLook p1 = new PacketPlayOutEntity.PacketPlayOutEntityLook(
                entity.getId(), (byte) (int) (to.getYaw() * 256.0f / 360.0f),
                (byte) (int) (to.getPitch() * 256.0F / 360.0F), true);

        // Local state must be updated before the teleport packet, which reads its position from
        // the entity.
        entity.setLocation(to.getX(), to.getY(), to.getZ(), to.getYaw(), to.getPitch());
        entity.setHeadRotation(to.getYaw());

        viewerHandle.playerConnection.sendPacket(new PacketPlayOutEntityHeadRotation(entity, (byte) (int) (to.getYaw() * 256.0f / 360.0f)));
        viewerHandle.playerConnection.sendPacket(p1);
        viewerHandle.playerConnection.sendPacket(new PacketPlayOutEntityTeleport(entity));
    }

    @Override
    public void playAnimation(int animation)
    {
        // The value is sent as the animation id.
        viewerHandle.playerConnection.sendPacket(new PacketPlayOutAnimation(entity, animation));
    }

    @Override
    public void setDataFlag(int index, int value)
    {
        // Casting to byte wraps values over 127, e.g. 200 becomes -56.
        writeMetadata((byte) index, (byte) value);
    }

    public void writeMetadata(byte index, byte value)
    {
        // A fresh watcher holding a single entry sends only that index. The entity's own watcher
        // is left unchanged, so a later sendMetadata sends its values instead.
        DataWatcher dw = new DataWatcher(entity);

        dw.register(new DataWatcherObject<>(index, DataWatcherRegistry.a), value);
        viewerHandle.playerConnection.sendPacket(new PacketPlayOutEntityMetadata(this.entity.getId(), dw, true));
    }

    @Override
    public void move(Position pos)
    {
        // Repeating the current position sends nothing.
        if(pos == position) return;


        if(type == EntityType.SHEEP)
        {
            // Sheep re-send their color whatever the position.
            setDataFlag(16, color);
        }
        else if(type == EntityType.HORSE)
        {
            if (pos == Position.REGULAR) setDataFlag(16, 4);
            else if (pos == Position.PRANCING) setDataFlag(16, 100);
            else if (pos == Position.EATING) setDataFlag(16, 84);
        }
        else
        {
            // Bats set index 15 and then still get a pose on index 0.
            if(type == EntityType.BAT)
            {
                if (pos == Position.REGULAR) setDataFlag(15, 0);
                else if (pos == Position.HANGING) setDataFlag(15, 1);
            }

            if (pos == Position.REGULAR) setPose("STANDING");
            else if (pos == Position.CROUCHING) setPose("SNEAKING");
            else if (pos == Position.SWIMMING) setPose("SWIMMING");
            else if (pos == Position.GLIDING) setPose("FALL_FLYING");
        }
    }

    /**
     * Each call replaces the whole byte at index 0 instead of merging into it. Unknown names send
     * nothing.
     */
    private void setPose(String s)
    {
        if(s.equalsIgnoreCase("STANDING")) setDataFlag(0, 0);
        if(s.equalsIgnoreCase("SNEAKING")) setDataFlag(0, 2);
        if(s.equalsIgnoreCase("SWIMMING")) setDataFlag(0, 0x10);
        if(s.equalsIgnoreCase("FALL_FLYING")) setDataFlag(0, 0x80);
    }

    public void sendMetadata()
    {
        // Sends every entry of the entity's own watcher, not values written through writeMetadata.
        PacketPlayOutEntityMetadata p1 = new PacketPlayOutEntityMetadata(entity.getId(), entity.getDataWatcher(), true);
        viewerHandle.playerConnection.sendPacket(p1);
    }

    @Override
    public void setRotation(Location chest, int form)
    {
        if(chest.getBlock().getType() != Material.CHEST &&
                chest.getBlock().getType() != Material.TRAPPED_CHEST && chest
                .getBlock().getType() != Material.ENDER_CHEST) return;

        Block b = Blocks.CHEST;

        if(chest.getBlock().getType() == Material.TRAPPED_CHEST) b = Blocks.TRAPPED_CHEST;

        if(chest.getBlock().getType() == Material.ENDER_CHEST) b = Blocks.ENDER_CHEST;

        BlockPosition position = new BlockPosition(chest.getBlockX(), chest.getBlockY(), chest.getBlockZ());

        // Block action 1 with form as its parameter; the block must match the chest type.
        PacketPlayOutBlockAction packet = new
                PacketPlayOutBlockAction(position, b, 1,
                form);

        viewerHandle.playerConnection.sendPacket(packet);
    }

    @Override
    public void setEquipment(EntityEquipment newEquipment)
    {
        // A false result sends nothing.
        if(!applyEquipment(newEquipment)) return;

        // All six slots are sent every time, not only the ones that changed.
        sendEquipment(entity.getId(), equipment.getHead(), equipment.getChest(), equipment.getLegs(), equipment.getFeet(), equipment.getMainHand(), equipment.getOffHand());
    }

    private void sendEquipment(int id, ItemStack head, ItemStack body, ItemStack legs, ItemStack feet, ItemStack mainHand, ItemStack offHand)
    {
        viewerHandle.playerConnection.sendPacket(new PacketPlayOutEntityEquipment(id, EnumItemSlot.HEAD, CraftItemStack.asNMSCopy(head)));
        viewerHandle.playerConnection.sendPacket(new PacketPlayOutEntityEquipment(id, EnumItemSlot.CHEST, CraftItemStack.asNMSCopy(body)));
        viewerHandle.playerConnection.sendPacket(new PacketPlayOutEntityEquipment(id, EnumItemSlot.LEGS, CraftItemStack.asNMSCopy(legs)));
        viewerHandle.playerConnection.sendPacket(new PacketPlayOutEntityEquipment(id, EnumItemSlot.FEET, CraftItemStack.asNMSCopy(feet)));
        viewerHandle.playerConnection.sendPacket(new PacketPlayOutEntityEquipment(id, EnumItemSlot.MAINHAND, CraftItemStack.asNMSCopy(mainHand)));
        viewerHandle.playerConnection.sendPacket(new PacketPlayOutEntityEquipment(id, EnumItemSlot.OFFHAND, CraftItemStack.asNMSCopy(offHand)));
    }

    @Override
    public void attachCamera(Player player)
    {
        // Points the viewer's camera at this entity; no destroy packet is sent.
        viewerHandle.playerConnection.sendPacket(new PacketPlayOutCamera(entity));
    }
}
