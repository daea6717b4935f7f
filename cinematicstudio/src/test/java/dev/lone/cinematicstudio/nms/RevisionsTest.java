package dev.lone.cinematicstudio.nms;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.PacketContainer;
import com.mojang.datafixers.util.Pair;

import dev.lone.cinematicstudio.main.Main;
import dev.lone.cinematicstudio.main.Position;
import dev.lone.cinematicstudio.main.ReflectionUtils;
import dev.lone.cinematicstudio.nms.actor.EntityEquipment;
import dev.lone.cinematicstudio.nms.actor.FakeEntity;
import dev.lone.cinematicstudio.nms.actor.SkinData;
import dev.lone.cinematicstudio.nms.effects.NmsManager;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.Scoreboard;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import standin.StandInPlayer;
import standin.StandInServer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

/**
 * The version layer on each server revision that has an implementation: the plug-in's own lookup picks that
 * revision's class, whose packets reach the viewer's client.
 */
class RevisionsTest
{
    @TempDir
    File serverFolder;
    StandInServer server;
    StandInPlayer viewer;

    /**
     * The server runs as the given revision, with the plug-in loaded (the licence check refuses onEnable; the test
     * begins behind it) and a viewer joined. NmsManager, which keeps its adapter, looks it up again.
     */
    void start(String revision) throws Exception
    {
        System.setProperty("standin.revision", revision);
        server = StandInServer.start(serverFolder);
        Main plugin = (Main) server.loadPlugin(getClass().getClassLoader());
        server.getPluginManager().enablePlugin(plugin);
        Main.main = plugin;
        Field adapterHolder = NmsManager.class.getDeclaredField("instance");
        adapterHolder.setAccessible(true);
        adapterHolder.set(null, null);
        viewer = server.join("Steve");
    }

    @ParameterizedTest
    @ValueSource(strings = {"v1_13_R2", "v1_15_R1", "v1_16_R3", "v1_17_R1", "v1_18_R2", "v1_20_R3"})
    void npcSendsItsPacketsToTheViewerInOrder(String revision) throws Exception
    {
        start(revision);
        boolean mojang = revision.compareTo("v1_17") > 0;
        FakeEntity npc = ReflectionUtils.getFakeEntity();
        assertEquals(revision, npc.getClass().getSimpleName());
        ItemStack air = new ItemStack(Material.AIR);

        npc.updateFor(viewer);
        npc.create(new Location(viewer.getWorld(), 1, 64, 2, 0, 0), new SkinData("texture", "signature"), "Guide", EntityType.PLAYER, 0);
        viewer.packets.clear();
        npc.spawn();
        Location to = new Location(viewer.getWorld(), 5, 65, 6, 90, 0);
        npc.teleport(to);
        npc.move(Position.CROUCHING);
        npc.setEquipment(new EntityEquipment(new ItemStack(Material.DIAMOND_HELMET), air, air, air, new ItemStack(Material.DIAMOND_SWORD), air));
        npc.destroy();
        server.tick();
        server.tick();

        assertEquals(List.of("info", "spawn", "head", "metadata", "head", "look", "teleport", "metadata", "equipment", "destroy", "info"), steps());
        Object look = packets("PacketPlayOutEntityLook").get(0);
        int id = (int) field(look, "id");
        assertEquals((byte) 64, field(look, "yaw"));
        Location at = npc.getSpawnLocation(viewer.getWorld());
        assertEquals(List.of(5.0, 65.0, 6.0, 90f), List.of(at.getX(), at.getY(), at.getZ(), at.getYaw()));

        List<Object> metadata = packets("PacketPlayOutEntityMetadata");
        Map<?, ?> pose = (Map<?, ?>) field(metadata.get(metadata.size() - 1), "values");
        assertEquals(revision.equals("v1_13_R2") ? "2" : mojang ? "f" : "CROUCHING", String.valueOf(pose.get(revision.equals("v1_13_R2") ? 0 : 6)));

        Map<String, Object> slots = new HashMap<>();
        for (Object equipment : packets("PacketPlayOutEntityEquipment"))
        {
            assertEquals(id, field(equipment, "id"));
            if (revision.equals("v1_13_R2") || revision.equals("v1_15_R1"))
                slots.put(String.valueOf(field(equipment, "slot")), field(field(equipment, "item"), "item"));
            else
                for (Object slot : (List<?>) field(equipment, "slots"))
                    slots.put(String.valueOf(((Pair<?, ?>) slot).getFirst()), field(((Pair<?, ?>) slot).getSecond(), "item"));
        }
        assertEquals(6, slots.size());
        assertEquals(Material.DIAMOND_HELMET, slots.get(mojang ? "f" : "HEAD"));
        assertEquals(Material.DIAMOND_SWORD, slots.get(mojang ? "a" : "MAINHAND"));
        assertEquals(id, ((int[]) field(packets("PacketPlayOutEntityDestroy").get(0), "ids"))[0]);
    }

    @ParameterizedTest
    @ValueSource(strings = {"v1_13_R2", "v1_15_R1", "v1_16_R3", "v1_17_R1", "v1_18_R2", "v1_19_R1", "v1_19_R2"})
    void cinematicViewFakesSpectatorOnTheClientAndRestores(String revision) throws Exception
    {
        start(revision);
        Scoreboard own = viewer.getScoreboard();

        NmsManager.enterCinematic(viewer);
        assertEquals(revision, NmsManager.getAdapter().getClass().getSimpleName());
        assertNotSame(own, viewer.getScoreboard());
        assertEquals(GameMode.SURVIVAL, viewer.getGameMode());
        assertLastGameState(3.0f);

        NmsManager.exitCinematic(viewer, true);
        assertSame(own, viewer.getScoreboard());
        assertLastGameState(0.0f);
    }

    /**
     * The camera is made before its viewer is set, as a cutscene does, and a minecart is no living entity:
     * both reach the viewer as spawned entities.
     */
    @ParameterizedTest
    @ValueSource(strings = {"v1_13_R2", "v1_15_R1", "v1_16_R3", "v1_17_R1", "v1_18_R2", "v1_20_R3"})
    void cameraMadeBeforeItsViewerAndNonLivingEntitiesSpawn(String revision) throws Exception
    {
        start(revision);
        viewer.packets.clear();
        FakeEntity camera = ReflectionUtils.getFakeEntity();
        camera.setVisible(false);
        camera.create(new Location(viewer.getWorld(), 1, 64, 2, 0, 0), null, "", EntityType.ZOMBIE, 0);
        camera.updateFor(viewer);
        camera.spawn();
        spawned(EntityType.MINECART);

        assertEquals(List.of("spawn", "head", "metadata", "spawn", "metadata"), steps());
    }

    /**
     * A swimming or gliding NPC is shown so (not crouching, not invisible), and a raw metadata flag reaches the
     * viewer.
     */
    @ParameterizedTest
    @ValueSource(strings = {"v1_13_R2", "v1_15_R1", "v1_16_R3", "v1_17_R1", "v1_18_R2", "v1_20_R3"})
    void posesAndRawFlagsReachTheViewer(String revision) throws Exception
    {
        start(revision);
        FakeEntity npc = spawned(EntityType.ZOMBIE);
        npc.move(Position.SWIMMING);
        Map<?, ?> swimming = lastMetadata();
        npc.move(Position.GLIDING);
        Map<?, ?> gliding = lastMetadata();
        if (revision.equals("v1_13_R2"))
            assertEquals(List.of((byte) 0x10, (byte) 0x80), List.of(swimming.get(0), gliding.get(0)));
        else
            assertEquals(revision.compareTo("v1_17") > 0 ? "[d, b]" : "[SWIMMING, FALL_FLYING]", List.of(swimming.get(6), gliding.get(6)).toString());

        npc.setDataFlag(0, 0x20);
        assertEquals(Map.of(0, (byte) 0x20), lastMetadata());
    }

    /**
     * A sleeping fox wakes, and an eating, rearing horse stands again, in the regular pose; eating sets the
     * horse's eating bit, not its coat.
     */
    @ParameterizedTest
    @ValueSource(strings = {"v1_15_R1", "v1_16_R3", "v1_17_R1", "v1_18_R2", "v1_20_R3"})
    void foxAndHorseReturnToTheRegularPose(String revision) throws Exception
    {
        start(revision);
        FakeEntity fox = spawned(EntityType.FOX);
        Map<?, ?> awake = lastMetadata();
        fox.move(Position.SLEEPING);
        assertEquals(List.of((byte) 0x20), changed(awake, lastMetadata()));
        fox.move(Position.REGULAR);
        assertEquals(awake, lastMetadata());

        FakeEntity horse = spawned(EntityType.HORSE);
        Map<?, ?> standing = lastMetadata();
        horse.move(Position.EATING);
        assertEquals(List.of((byte) 0x10), changed(standing, lastMetadata()));
        horse.move(Position.PRANCING);
        horse.move(Position.REGULAR);
        assertEquals(standing, lastMetadata());
    }

    /**
     * A title with quotes and a backslash reaches the viewer as written (v1_16_R3 alone has the effects).
     */
    @Test
    void titleKeepsQuotesAndBackslashes() throws Exception
    {
        start("v1_16_R3");
        viewer.packets.clear();
        ReflectionUtils.getEffects().sendTitle(viewer, "Say \"hi\"", "C:\\", 10, 40, 10);
        List<Object> texts = new ArrayList<>();
        for (Object title : packets("PacketPlayOutTitle").subList(0, 2))
            texts.add(field(field(title, "text"), "text"));
        assertEquals(List.of("Say \"hi\"", "C:\\"), texts);
    }

    private void assertLastGameState(float mode)
    {
        PacketContainer packet = (PacketContainer) viewer.packets.get(viewer.packets.size() - 1);
        assertEquals(PacketType.Play.Server.GAME_STATE_CHANGE, packet.getType());
        assertEquals(mode, packet.getFloat().read(0));
    }

    /**
     * What each packet the viewer received does, a run of the same step counted once.
     */
    private List<String> steps()
    {
        List<String> steps = new ArrayList<>();
        for (Object packet : viewer.packets)
        {
            String name = packet.getClass().getSimpleName();
            String step = name.contains("Info") || name.equals("PacketContainer") ? "info"
                    : name.contains("Spawn") ? "spawn"
                    : name.replace("PacketPlayOutEntity", "").replace("Rotation", "").toLowerCase();
            if (steps.isEmpty() || !steps.get(steps.size() - 1).equals(step))
                steps.add(step);
        }
        return steps;
    }

    private List<Object> packets(String name)
    {
        return viewer.packets.stream().filter(packet -> packet.getClass().getSimpleName().equals(name)).toList();
    }

    /**
     * An NPC of the given type, nameless, spawned for the viewer.
     */
    private FakeEntity spawned(EntityType type)
    {
        FakeEntity npc = ReflectionUtils.getFakeEntity();
        npc.updateFor(viewer);
        npc.create(new Location(viewer.getWorld(), 1, 64, 2, 0, 0), null, "", type, 0);
        npc.spawn();
        return npc;
    }

    private Map<?, ?> lastMetadata() throws ReflectiveOperationException
    {
        List<Object> metadata = packets("PacketPlayOutEntityMetadata");
        return (Map<?, ?>) field(metadata.get(metadata.size() - 1), "values");
    }

    /**
     * The values that differ from before.
     */
    private static List<?> changed(Map<?, ?> before, Map<?, ?> after)
    {
        return after.entrySet().stream().filter(entry -> !entry.getValue().equals(before.get(entry.getKey()))).map(Map.Entry::getValue).toList();
    }

    private static Object field(Object object, String name) throws ReflectiveOperationException
    {
        return object.getClass().getField(name).get(object);
    }
}
