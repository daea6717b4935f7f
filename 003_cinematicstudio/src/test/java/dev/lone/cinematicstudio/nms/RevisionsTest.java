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
import dev.lone.cinematicstudio.nms.effects.CinematicNms;
import dev.lone.cinematicstudio.nms.effects.NmsManager;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.Scoreboard;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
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
 * revision's class, whose packets reach the viewer's client. The plug-in keeps its state in statics, so each test
 * puts back the server, the plug-in and the cinematic adapter that were there before it.
 */
class RevisionsTest
{
    @TempDir
    File serverFolder;
    StandInServer server;
    StandInPlayer viewer;
    private Server previousServer;
    private Main previousMain;
    private Object previousInstance;
    private CinematicNms previousAdapter;
    private String previousRevision;

    @BeforeEach
    void keepStatics() throws Exception
    {
        previousServer = Bukkit.getServer();
        previousMain = Main.main;
        previousInstance = nmsManagerInstance().get(null);
        previousAdapter = NmsManager.adapter;
        previousRevision = System.getProperty("standin.revision");
    }

    @AfterEach
    void restoreStatics() throws Exception
    {
        Bukkit.setServer(previousServer);
        Main.main = previousMain;
        nmsManagerInstance().set(null, previousInstance);
        NmsManager.adapter = previousAdapter;
        if (previousRevision == null)
            System.clearProperty("standin.revision");
        else
            System.setProperty("standin.revision", previousRevision);
    }

    /**
     * The server runs as the given revision, with the plug-in loaded (the licence check refuses onEnable; the test
     * begins behind it) and a viewer joined. NmsManager looks its adapter up again.
     */
    void start(String revision) throws Exception
    {
        System.setProperty("standin.revision", revision);
        server = StandInServer.start(serverFolder);
        Main plugin = (Main) server.loadPlugin(getClass().getClassLoader());
        server.getPluginManager().enablePlugin(plugin);
        Main.main = plugin;
        nmsManagerInstance().set(null, null);
        viewer = server.join("Steve");
    }

    private static Field nmsManagerInstance() throws NoSuchFieldException
    {
        Field field = NmsManager.class.getDeclaredField("instance");
        field.setAccessible(true);
        return field;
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
        Object look = packet("PacketPlayOutEntityLook", 0);
        int id = (int) field(look, "id");
        assertEquals((byte) 64, field(look, "yaw"));
        Location at = npc.getSpawnLocation(viewer.getWorld());
        assertEquals(List.of(5.0, 65.0, 6.0, 90f), List.of(at.getX(), at.getY(), at.getZ(), at.getYaw()));

        Map<?, ?> pose = (Map<?, ?>) field(packet("PacketPlayOutEntityMetadata", 1), "values");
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
        assertEquals(Material.DIAMOND_HELMET, slots.get(mojang ? "f" : "HEAD"));
        assertEquals(Material.DIAMOND_SWORD, slots.get(mojang ? "a" : "MAINHAND"));
        assertEquals(Material.AIR, slots.get(mojang ? "e" : "CHEST"));
        assertEquals(id, ((int[]) field(packet("PacketPlayOutEntityDestroy", 0), "ids"))[0]);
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

    private Object packet(String name, int index)
    {
        return packets(name).get(index);
    }

    private static Object field(Object object, String name) throws ReflectiveOperationException
    {
        return object.getClass().getField(name).get(object);
    }
}
