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

    private static Object field(Object object, String name) throws ReflectiveOperationException
    {
        return object.getClass().getField(name).get(object);
    }
}
