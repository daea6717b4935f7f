/*
 * Keeps one fake entity for one viewer on revision v1_20_R3. create builds its server-side object:
 * a server player for EntityType.PLAYER, otherwise an instance of the type looked up by name.
 * Later calls turn its state into packets for the viewer chosen by updateFor. Metadata changes go
 * through setFlag or setWatcherValue, which write one key and then call sendMetadata. The keys are
 * static fields the constructor finds by their position among the DataWatcherObject fields of NMS
 * classes. attachCamera and sendEquipment send to the player they are given rather than through
 * playerHandle.
 */
package dev.lone.cinematicstudio.nms.actor.impl;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketContainer;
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
import dev.lone.cinematicstudio.nms.effects.NmsManager;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPosition;
import net.minecraft.network.chat.IChatBaseComponent;
import net.minecraft.network.chat.IChatMutableComponent;
import net.minecraft.network.protocol.game.ClientboundPlayerInfoRemovePacket;
import net.minecraft.network.protocol.game.ClientboundPlayerInfoUpdatePacket;
import net.minecraft.network.protocol.game.PacketPlayOutAnimation;
import net.minecraft.network.protocol.game.PacketPlayOutBlockAction;
import net.minecraft.network.protocol.game.PacketPlayOutCamera;
import net.minecraft.network.protocol.game.PacketPlayOutEntity;
import net.minecraft.network.protocol.game.PacketPlayOutEntityDestroy;
import net.minecraft.network.protocol.game.PacketPlayOutEntityEquipment;
import net.minecraft.network.protocol.game.PacketPlayOutEntityHeadRotation;
import net.minecraft.network.protocol.game.PacketPlayOutEntityMetadata;
import net.minecraft.network.protocol.game.PacketPlayOutEntityTeleport;
import net.minecraft.network.protocol.game.PacketPlayOutScoreboardTeam;
import net.minecraft.network.protocol.game.PacketPlayOutSpawnEntity;
import net.minecraft.network.syncher.DataWatcher;
import net.minecraft.network.syncher.DataWatcherObject;
import net.minecraft.network.syncher.DataWatcherRegistry;
import net.minecraft.server.dedicated.DedicatedServer;
import net.minecraft.server.level.ClientInformation;
import net.minecraft.server.level.EntityPlayer;
import net.minecraft.server.level.WorldServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityLiving;
import net.minecraft.world.entity.EntityPose;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EnumItemSlot;
import net.minecraft.world.entity.EnumMainHand;
import net.minecraft.world.entity.ambient.EntityBat;
import net.minecraft.world.entity.animal.EntityFox;
import net.minecraft.world.entity.animal.EntitySheep;
import net.minecraft.world.entity.animal.horse.EntityHorseAbstract;
import net.minecraft.world.entity.player.EntityHuman;
import net.minecraft.world.entity.player.EnumChatVisibility;
import net.minecraft.world.level.EnumGamemode;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.scores.ScoreboardTeam;
import net.minecraft.world.scores.ScoreboardTeamBase;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_20_R3.CraftServer;
import org.bukkit.craftbukkit.v1_20_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_20_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_20_R3.inventory.CraftItemStack;
import org.bukkit.craftbukkit.v1_20_R3.scoreboard.CraftScoreboard;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * NPC for a single viewer. Every packet goes through playerHandle, so updateFor must run before
 * create (when the viewer's skin is used), spawn and every update.
 */
public class v1_20_R3 extends FakeEntity
{
    /**
     * Static, and reassigned by every constructor call, so all instances share the keys found by
     * the most recently built one.
     */
    private static DataWatcherObject foxFlagsWatcher;
    private static DataWatcherObject horseFlagsWatcher;
    private static DataWatcherObject sheepColorWatcher;
    private static DataWatcherObject batFlagsWatcher;
    private static DataWatcherObject poseWatcher;
    private static DataWatcherObject playerModelWatcher;

    /**
     * Assigned only by create for EntityType.PLAYER. spawn puts it in the player-info entry and
     * checks its name.
     */
    GameProfile profile;
    Entity entity;
    EntityType type;
    /**
     * Only move reads it, for sheep, narrowed to a byte: 14 stays 14 and 300 becomes 44.
     */
    int color;
    /**
     * bukkitPlayer and playerHandle are set together by updateFor and stay null until then. Any
     * method that uses them before that throws NullPointerException.
     */
    Player bukkitPlayer = null;
    EntityPlayer playerHandle;

    /**
     * Fetches each key by its position among the DataWatcherObject fields declared on the named
     * class, so index 6 on Entity is the seventh such field. If a field is missing,
     * getStaticFieldValue throws. When this object is built by getImplementation, that failure
     * arrives there as InvocationTargetException and triggers its log, disable and shutdown path.
     */
    public v1_20_R3()
    {
        foxFlagsWatcher = (DataWatcherObject) ReflectionUtils.getStaticFieldValue(EntityFox.class, DataWatcherObject.class, 1);
        horseFlagsWatcher = (DataWatcherObject) ReflectionUtils.getStaticFieldValue(EntityHorseAbstract.class, DataWatcherObject.class, 0);
        batFlagsWatcher = (DataWatcherObject) ReflectionUtils.getStaticFieldValue(EntityBat.class, DataWatcherObject.class, 0);
        sheepColorWatcher = (DataWatcherObject) ReflectionUtils.getStaticFieldValue(EntitySheep.class, DataWatcherObject.class, 0);
        poseWatcher = (DataWatcherObject) ReflectionUtils.getStaticFieldValue(Entity.class, DataWatcherObject.class, 6);
        playerModelWatcher = (DataWatcherObject) ReflectionUtils.getStaticFieldValue(EntityHuman.class, DataWatcherObject.class, 2);
    }


    /**
     * Read-modify-write on the current byte value: t sets the bits in flag, and false clears them.
     * The full metadata is resent after each change.
     */
    private void setFlag(DataWatcherObject dataWatcherObject, int flag, boolean t)
    {
        // Example: a stored 0x20 with flag 0x40 and t true becomes 0x60. With flag 0x60 and t
        // false it becomes 0. Several bits passed together are set or cleared at once.
        if (t)
            entity.an().b(dataWatcherObject, (byte) (((byte) entity.an().b(dataWatcherObject)) | flag));
        else
            entity.an().b(dataWatcherObject, (byte) (((byte) entity.an().b(dataWatcherObject)) & ~flag));

        sendMetadata();
    }


    /**
     * Unlike setFlag, val is passed through unchanged without reading the current value first.
     * sendMetadata still follows every call.
     */
    private void setWatcherValue(DataWatcherObject dataWatcherObject, Object val)
    {
        entity.an().b(dataWatcherObject, val);
        sendMetadata();
    }

    @Override
    public EntityType getEntityType()
    {
        return type;
    }

    /**
     * Returns this after setting type, color, the entity and, for players, the profile. Nothing is
     * sent until spawn. The type lookup runs for every type, so an unmatched type throws even for
     * EntityType.PLAYER, whose branch never uses the result.
     */
    @Override
    public FakeEntity create(Location location, SkinData skinData, String nameTagTextUnsafe, EntityType type, int color)
    {
        this.color = color;
        this.type = type;
        DedicatedServer server = ((CraftServer) Bukkit.getServer()).getServer();
        WorldServer world = ((CraftWorld) location.getWorld()).getHandle();

        Optional<EntityTypes<?>> optionalEntityTypes = EntityTypes.a(type.getName());
        if (optionalEntityTypes.isEmpty())
            throw new RuntimeException("Failed to convert Bukkit enum entity to NMS: " + type);

        if (type == EntityType.PLAYER)
        {
            try
            {
                // The profile name is the name tag text with & color codes translated. spawn later
                // checks this name for empty or a single space.
                profile = new GameProfile(UUID.randomUUID(), ChatColor.translateAlternateColorCodes('&', nameTagTextUnsafe));
                // Reading the viewer's skin uses playerHandle, which is set only by updateFor. If
                // the viewer has no textures, the profile gets none.
                if (skinData.useViewerSkin())
                {
                    // Copy the skin of the viewing player
                    Property[] skins = playerHandle.fR().getProperties().get("textures").toArray(new Property[]{});
                    if (skins.length > 0)
                        profile.getProperties().put("textures", skins[0]);
                }
                else
                    profile.getProperties().put("textures", new Property("textures", skinData.getTexture(), skinData.getSignature()));
            }
            catch (Exception e)
            {
                // Any exception here is handed to ErrorHandler and creation continues, including
                // the NullPointerException from reading playerHandle before updateFor has run. If
                // the GameProfile was already built, it goes on without textures. If its
                // constructor threw, profile keeps its previous value.
                ErrorHandler.handleError(e);
            }

            // The locale, the view distance of 1, 0x7F and the other settings are fixed values,
            // the same for every player-type entity.
            entity = new EntityPlayer(server, world, profile,
                    new ClientInformation("en_us", 1, EnumChatVisibility.c, true, 0x7F,
                            EnumMainHand.b, false, false));
        }
        else
        {
            // The looked-up type is instantiated in the world of location. A null result is
            // reported with the same message as a failed lookup.
            entity = optionalEntityTypes.get().a(world);
            if (entity == null)
                throw new RuntimeException("Failed to convert Bukkit enum entity to NMS: " + type);
        }

        // visible comes from FakeEntity, and nothing else in this class reads it, so it takes
        // effect only at creation.
        entity.j(!visible);
        entity.n(false);

        if (type != EntityType.PLAYER)
        {
            // An empty string, a single space and the literal text null all count as no name tag;
            // any other text is color-translated and set. Player types skip this block, since
            // their name comes from the profile.
            if (!nameTagTextUnsafe.equals("") && !nameTagTextUnsafe.equals(" ") && !nameTagTextUnsafe.equals("null"))
            {
                IChatMutableComponent nameTagTextComponent = IChatBaseComponent.b(ChatColor.translateAlternateColorCodes('&', nameTagTextUnsafe));
                entity.b(nameTagTextComponent);
                entity.n(true);
            }
            else
                entity.n(false);
        }

        // For player types only, writes 0x7f (bits 0 to 6 all on) under playerModelWatcher.
        if (entity instanceof EntityPlayer)
            entity.an().b(playerModelWatcher, (byte) 0x7f);

        // Takes x, y, z, yaw and pitch from location. Yaw is also passed on its own on the next
        // line, the same way teleport does.
        entity.a(location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());
        entity.n(location.getYaw());
        return this;
    }

    @Override
    @Deprecated
    public void showTo(Player player)
    {
        // The argument is ignored; the viewer from updateFor receives the packets.
        spawn();
    }

    /**
     * For players the packet order is: player-info add, spawn, optional team packets, head
     * rotation, a player-info removal scheduled 2 ticks later, then metadata. Other types get the
     * spawn packet, head rotation if they are living, then metadata.
     */
    @Override
    public void spawn()
    {
        if (entity instanceof EntityPlayer)
        {
            PacketContainer addPlayer = ProtocolLibrary.getProtocolManager()
                    .createPacket(PacketType.fromClass(ClientboundPlayerInfoUpdatePacket.class));
            // ProtocolLib's modifier fills the update packet. Field 0 gets a set holding the
            // single action ClientboundPlayerInfoUpdatePacket.a.a, and field 1 gets a one-entry
            // list built from this profile.
            addPlayer.getModifier().write(0, EnumSet.of(ClientboundPlayerInfoUpdatePacket.a.a));
            ClientboundPlayerInfoUpdatePacket.b playerInfoData = new ClientboundPlayerInfoUpdatePacket.b(entity.cw(),
                    profile, false, 0, EnumGamemode.b, entity.ad(), null);
            addPlayer.getModifier().write(1, List.of(playerInfoData));
            // Unlike the other packets here, this one goes through NmsManager with the viewer's
            // Bukkit player.
            NmsManager.sendPacket(playerHandle.getBukkitEntity(), addPlayer);
            playerHandle.c.b(new PacketPlayOutSpawnEntity(entity));


            // Only an empty or single-space profile name gets a team, with name tag visibility
            // EnumNameTagVisibility.b, on the viewer's scoreboard. The team name joins the
            // viewer's name with the next nextEntityId value, so each spawn gets a fresh name. The
            // team packet is sent before the packet that lists profile.getName() as its member.
            if (profile.getName().equals("") || profile.getName().equals(" "))
            {
                ScoreboardTeam scoreboardTeam = new ScoreboardTeam(((CraftScoreboard) bukkitPlayer.getScoreboard()).getHandle(), "cinematic_npc_" + bukkitPlayer.getName() + "_" + nextEntityId.getAndIncrement());
                scoreboardTeam.a(ScoreboardTeamBase.EnumNameTagVisibility.b);
                playerHandle.c.b(PacketPlayOutScoreboardTeam.a(scoreboardTeam, true));
                playerHandle.c.b(PacketPlayOutScoreboardTeam.a(scoreboardTeam, profile.getName(), PacketPlayOutScoreboardTeam.a.a));
            }
        }
        else // Not a player
            playerHandle.c.b(new PacketPlayOutSpawnEntity(entity));

        // Scales aW by 256/360 and casts it to a byte, the same mapping as
        // ReflectionUtils.toNmsAngle, so 90 becomes 64.
        if (entity instanceof EntityLiving)
            playerHandle.c.b(new PacketPlayOutEntityHeadRotation(entity,
                    (byte) (((EntityLiving) entity).aW * 256.0F / 360.0F)));

        // The task runs 2 ticks later on the main thread and reads playerHandle only then. If
        // updateFor switched viewers in between, the removal goes to the new viewer.
        if (entity instanceof EntityPlayer)
            Bukkit.getScheduler().scheduleSyncDelayedTask(Main.main,
                    () -> playerHandle.c.b(new ClientboundPlayerInfoRemovePacket(List.of(((EntityPlayer) entity).fR().getId()))),
                    2L);
        // Sent after the spawn packet, for every type.
        sendMetadata();
    }


    /**
     * Uses the world the caller passes, which may differ from the world given to create.
     */
    @Override
    public Location getSpawnLocation(World world)
    {
        return new Location(world, entity.dk().c, entity.dk().d, entity.dk().e, entity.cp(), entity.dE());
    }

    /**
     * A null player leaves the previous viewer in place. Otherwise both fields switch to the new
     * player, and every later packet goes to them.
     */
    @Override
    public void updateFor(Player player)
    {
        if (player != null)
        {
            bukkitPlayer = player;
            playerHandle = ((CraftPlayer) bukkitPlayer).getHandle();
        }
    }

    /**
     * Sends one destroy packet for entity.aj(), the same id used for metadata and equipment.
     */
    @Override
    public void destroy()
    {
        playerHandle.c.b(new PacketPlayOutEntityDestroy(entity.aj()));
    }

    /**
     * Sends three packets in order: head rotation, look, then teleport. Yaw and pitch are scaled
     * by 256/360 and cast to byte, so a yaw of -90 becomes -64 and 180 becomes -128.
     */
    @Override
    public void teleport(Location location)
    {
        entity.a(location.getX(), location.getY(), location.getZ(),
                location.getYaw(), location.getPitch());
        entity.n(location.getYaw());

        playerHandle.c.b(new PacketPlayOutEntityHeadRotation(entity,
                (byte) (location.getYaw() * 256.0F / 360.0F)));
        playerHandle.c.b(new PacketPlayOutEntity.PacketPlayOutEntityLook(entity.aj(),
                (byte) (location.getYaw() * 256.0F / 360.0F),
                (byte) (location.getPitch() * 256.0F / 360.0F), true));
        playerHandle.c.b(new PacketPlayOutEntityTeleport(entity));
    }

    @Override
    public void playAnimation(int animation)
    {
        // animation is passed through as is, with no range check.
        playerHandle.c.b(new PacketPlayOutAnimation(entity, animation));
    }

    /**
     * Narrows both ints to bytes, so a value of 300 becomes 44 and an index of 260 becomes 4.
     */
    @Override
    public void setDataFlag(int index, int value)
    {
        this.setByteMetadata((byte) index, (byte) value);
    }

    public void setByteMetadata(byte index, byte value)
    {
        // Builds a fresh DataWatcher for entity holding only this one entry, keyed with
        // DataWatcherRegistry.a, and sends just that entry. The value is not written through
        // entity.an().
        DataWatcher dataWatcher = new DataWatcher(entity);
        dataWatcher.a(new DataWatcherObject(index, DataWatcherRegistry.a), value);
        playerHandle.c.b(new PacketPlayOutEntityMetadata(entity.aj(), dataWatcher.c()));
    }

    @Override
    public void move(Position pos)
    {
        // Nothing is sent when pos equals position. This method does not assign
        // position.
        if (pos == position)
            return;

        // Every type branch except the bat one returns, so foxes, sheep and horses never reach the
        // pose updates below. Setting one fox bit leaves the other as it was: SLEEPING then
        // FACEPLANTING ends with 0x60.
        if (type == EntityType.FOX)
        {
            if (pos == Position.FACEPLANTING)
                setFlag(foxFlagsWatcher, 0x40, true);
            else if (pos == Position.SLEEPING)
                setFlag(foxFlagsWatcher, 0x20, true);
            else
                setFlag(foxFlagsWatcher, 0x40 | 0x20, false);
            return;
        }

        // For sheep, pos itself is ignored: any change of position resends the stored color as a
        // byte.
        if (type == EntityType.SHEEP)
        {
            setWatcherValue(sheepColorWatcher, (byte) color);
            return;
        }

        // REGULAR clears both 0x20 and 0x10. Any horse position other than the three listed sends
        // nothing.
        if (type == EntityType.HORSE)
        {
            if (pos == Position.REGULAR)
                setFlag(horseFlagsWatcher, 0x20 | 0x10, false);
            else if (pos == Position.PRANCING)
                setFlag(horseFlagsWatcher, 0x20, true);
            else if (pos == Position.EATING)
                setFlag(horseFlagsWatcher, 0x10, true);
            return;
        }

        // The bat branch does not return, so after clearing its flag, REGULAR also sends a pose
        // change below.
        if (type == EntityType.BAT)
        {
            if (pos == Position.REGULAR)
                setFlag(batFlagsWatcher, 1, false);
            else if (pos == Position.HANGING)
                setFlag(batFlagsWatcher, 1, true);
        }

        // Positions not listed here send nothing, for example PRANCING on a type without its own
        // branch.
        if (pos == Position.REGULAR)
            setWatcherValue(poseWatcher, EntityPose.a);
        else if (pos == Position.CROUCHING)
            setWatcherValue(poseWatcher, EntityPose.f);
        else if (pos == Position.SWIMMING)
            setWatcherValue(poseWatcher, EntityPose.d);
        else if (pos == Position.GLIDING)
            setWatcherValue(poseWatcher, EntityPose.b);
        else if (pos == Position.SLEEPING)
            setWatcherValue(poseWatcher, EntityPose.c);
    }

    public void sendMetadata()
    {
        // Every setFlag and setWatcherValue call ends here, sending the metadata packet for
        // entity.aj() to the viewer.
        playerHandle.c.b(new PacketPlayOutEntityMetadata(entity.aj(), entity.an().c()));
    }

    @Override
    public void setRotation(Location location, int type)
    {
        // Only CHEST, TRAPPED_CHEST and ENDER_CHEST go on; any other block returns without
        // sending. The int parameter type shadows the EntityType field of the same name and is
        // sent as the last packet argument after 1.
        if (location.getBlock().getType() != Material.CHEST &&
            location.getBlock().getType() != Material.TRAPPED_CHEST &&
            location.getBlock().getType() != Material.ENDER_CHEST)
            return;

        // Blocks.cv is the default and is replaced for the trapped and ender chest materials, so
        // the block in the packet follows the Material at location.
        Block chestBlock = Blocks.cv;
        if (location.getBlock().getType() == Material.TRAPPED_CHEST)
            chestBlock = Blocks.gV;
        if (location.getBlock().getType() == Material.ENDER_CHEST)
            chestBlock = Blocks.fG;

        // The coordinates come from location's block position, so fractional coordinates are
        // floored.
        BlockPosition blockPosition = new BlockPosition(location.getBlockX(),
                location.getBlockY(),
                location.getBlockZ());
        PacketPlayOutBlockAction blockAction = new PacketPlayOutBlockAction(blockPosition, chestBlock,
                1, type);
        playerHandle.c.b(blockAction);
    }

    @Override
    public void setEquipment(EntityEquipment newEquipment)
    {
        // Nothing is sent when applyEquipment reports no change. Otherwise all six slots are
        // sent, including unchanged ones.
        if (!applyEquipment(newEquipment))
            return;

        // Reads the equipment field after applyEquipment and sends to bukkitPlayer, the viewer
        // from updateFor, under the id entity.aj().
        sendEquipment(bukkitPlayer, entity.aj(), equipment.getMainHand(), equipment.getOffHand(), equipment.getFeet(), equipment.getLegs(), equipment.getChest(), equipment.getHead());
    }

    // Add equipment to the character
    // param1 -> Player to see the character
    // param2 -> id of the character to add this stuff.
    private void sendEquipment(Player player, int snpcId, ItemStack weapon, ItemStack offHand, ItemStack feet, ItemStack leggings, ItemStack torso, ItemStack helmet)
    {
        // Pairs are added in a fixed order, weapon with EnumItemSlot.a through helmet with
        // EnumItemSlot.f, and each item is converted with CraftItemStack.asNMSCopy.
        List items = new ArrayList<>();
        items.add(new Pair(EnumItemSlot.a, CraftItemStack.asNMSCopy(weapon)));
        items.add(new Pair(EnumItemSlot.b, CraftItemStack.asNMSCopy(offHand)));
        items.add(new Pair(EnumItemSlot.c, CraftItemStack.asNMSCopy(feet)));
        items.add(new Pair(EnumItemSlot.d, CraftItemStack.asNMSCopy(leggings)));
        items.add(new Pair(EnumItemSlot.e, CraftItemStack.asNMSCopy(torso)));
        items.add(new Pair(EnumItemSlot.f, CraftItemStack.asNMSCopy(helmet)));

        // The packet goes to the handle of the player argument, not to playerHandle.
        final PacketPlayOutEntityEquipment packetPlayOutEntityEquipment = new PacketPlayOutEntityEquipment(
                snpcId,
                items);
        ((CraftPlayer) player).getHandle().c.b(packetPlayOutEntityEquipment);
    }

    @Override
    public void attachCamera(Player player)
    {
        // The camera packet for this entity goes only to the player given, who need not be the
        // viewer from updateFor.
        PacketPlayOutCamera camera = new PacketPlayOutCamera(entity);
        ((CraftPlayer) player).getHandle().c.b(camera);
    }
}
