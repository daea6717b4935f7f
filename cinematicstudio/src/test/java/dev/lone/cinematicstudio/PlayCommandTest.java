package dev.lone.cinematicstudio;

import static org.junit.jupiter.api.Assertions.*;

import dev.lone.cinematicstudio.api.events.CutsceneStopEvent;
import dev.lone.cinematicstudio.api.events.CutsceneSwitchCameraEvent;
import dev.lone.cinematicstudio.cutscene.CutsceneInstance;
import dev.lone.cinematicstudio.cutscene.CutsceneManager;
import dev.lone.cinematicstudio.datahandler.DataPath;
import dev.lone.cinematicstudio.main.Settings;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.v1_16_R3.ChatMessage;
import net.minecraft.server.v1_16_R3.EntityPose;
import net.minecraft.server.v1_16_R3.PacketPlayOutEntityMetadata;
import net.minecraft.server.v1_16_R3.PacketPlayOutTitle;

import org.bukkit.Location;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

class PlayCommandTest extends PluginFixture
{
    @Test
    void playsEveryLaneAndRestoresThePlayer() throws Exception
    {
        writeCutscene("intro", "Timeline: ['5', '20', '5']\n"
                + "cameraTimeline: ['world,1.0,70.0,1.0,0.0,0.0,0,true,0,1', 'world,11.0,72.0,1.0,10.0,90.0,0,false,0,4', Empty]\n"
                + "npcTimeline: [Empty, Empty, Empty]\n"
                + "effectsTimeline: ['Message;&aWelcome{comma_char} traveller', 'ActionBar;&eLook around', 'Title;40;&6Chapter One;The beginning']\n"
                + "soundsTimeline: ['Sound,entity.player.levelup,0.5,1.5', Empty, StopSound]\n");
        StandInPlayer admin = join("Admin");
        StandInPlayer viewer = join("Viewer");
        Location start = viewer.getLocation().clone();

        admin.performCommand("cinematic play intro Viewer");
        assertTrue(CutsceneManager.isInCutscene(viewer));
        assertEquals(0f, viewer.getWalkSpeed());

        List<Location> path = new ArrayList<>();
        for (int i = 0; i < 45 && CutsceneManager.isInCutscene(viewer); i++)
        {
            tick(1);
            path.add(viewer.getLocation().clone());
        }
        int first = indexNear(path, 1, 70, 1), second = indexNear(path, 11, 72, 1);
        assertTrue(first >= 0 && second > first, "camera path " + path);

        assertTrue(viewer.messages.contains("§aWelcome, traveller"), viewer.messages.toString());
        assertTrue(viewer.actionBars.stream().anyMatch(text -> text.contains("Look around")));
        assertTrue(viewer.packets.stream().anyMatch(packet -> packet instanceof PacketPlayOutTitle
                && ((ChatMessage) ((PacketPlayOutTitle) packet).text).text.contains("Chapter One")));
        assertTrue(viewer.sounds.contains("entity.player.levelup"));

        tick(5);
        assertFalse(CutsceneManager.isInCutscene(viewer));
        assertEquals(start, viewer.getLocation());
        assertEquals(0.2f, viewer.getWalkSpeed());
        assertEquals(2, events.stream().filter(e -> e instanceof CutsceneSwitchCameraEvent).count());
        assertTrue(events.stream().anyMatch(e -> e instanceof CutsceneStopEvent
                && ((CutsceneStopEvent) e).getCause() == CutsceneStopEvent.Cause.END && ((CutsceneStopEvent) e).getPlayer() == viewer));
    }

    @Test
    void unknownCutsceneIsNotFound() throws Exception
    {
        StandInPlayer player = join("Admin");
        player.performCommand("cinematic play nothing");
        assertEquals("§c§lSorry, that cutscene couldn't be found. Make sure the capitalization is exactly right.", player.messages.get(player.messages.size() - 1));
        assertFalse(CutsceneManager.isInCutscene(player));
    }

    @Test
    void cutsceneWithoutAllLanesLeavesThePlayerFree() throws Exception
    {
        writeCutscene("broken", "Timeline: ['5']\ncameraTimeline: [Empty]\nnpcTimeline: [Empty]\neffectsTimeline: [Empty]\n");
        StandInPlayer player = join("Admin");
        player.performCommand("cinematic play broken");
        assertFalse(CutsceneManager.isInCutscene(player));
    }

    @Test
    void disablingStopsEveryRunningCutscene() throws Exception
    {
        writeCutscene("long", emptyLanes("100"));
        StandInPlayer first = join("First"), second = join("Second");
        first.performCommand("cinematic play long");
        second.performCommand("cinematic play long");
        plugin.onDisable();
        assertFalse(CutsceneManager.isInCutscene(first) || CutsceneManager.isInCutscene(second));
        assertEquals(2, events.stream().filter(e -> e instanceof CutsceneStopEvent && ((CutsceneStopEvent) e).getCause() == CutsceneStopEvent.Cause.PLUGIN_DISABLE).count());
    }

    /**
     * A start after catch-up nodes, and a pause on the tick that ends a node's wait, go on with the next node's own wait.
     */
    @Test
    void nodeWaitsAfterCatchUpAndPause() throws Exception
    {
        writeCutscene("late", emptyLanes("100", "2", "0").replace("effectsTimeline: [Empty, Empty, Empty]", "effectsTimeline: [Empty, Empty, 'Message;&aLate']"));
        writeCutscene("held", emptyLanes("20", "0").replace("effectsTimeline: [Empty, Empty]", "effectsTimeline: [Empty, 'Message;&aHeld']"));
        StandInPlayer player = join("Admin");
        new CutsceneInstance(new DataPath("late", Settings.PATH_TO_CUTSCENES), player).startCutscene(1, false);
        tick(8);
        assertTrue(player.messages.contains("§aLate"), player.messages.toString());

        tick(5);
        player.performCommand("cinematic play held");
        tick(21);
        player.performCommand("cinematic pause");
        tick(3);
        player.performCommand("cinematic resume");
        tick(3);
        assertTrue(player.messages.contains("§aHeld"), player.messages.toString());
    }

    @Test
    void npcPoseToggledOffStandsAgain() throws Exception
    {
        writeCutscene("pose", emptyLanes("2", "2", "2", "2").replace("npcTimeline: [Empty, Empty, Empty, Empty]",
                "npcTimeline: ['Spawn,Bob,AIR,AIR,AIR,AIR,AIR,world,0.5,65.0,0.5,0.0,0.0,0,null,null,AIR,PLAYER', 'Action,0,ToggleSneaking', 'Action,0,ToggleSneaking', Empty]"));
        StandInPlayer player = join("Admin");
        player.performCommand("cinematic play pose");
        tick(25);
        List<Object> poses = player.packets.stream().filter(p -> p instanceof PacketPlayOutEntityMetadata)
                .flatMap(p -> ((PacketPlayOutEntityMetadata) p).values.values().stream()).filter(v -> v instanceof EntityPose).toList();
        assertTrue(poses.contains(EntityPose.CROUCHING), poses.toString());
        assertEquals(EntityPose.STANDING, poses.get(poses.size() - 1));
    }

    private static int indexNear(List<Location> path, double x, double y, double z)
    {
        for (int i = 0; i < path.size(); i++)
        {
            Location l = path.get(i);
            if (Math.abs(l.getX() - x) < 0.01 && Math.abs(l.getY() - y) < 0.01 && Math.abs(l.getZ() - z) < 0.01)
                return i;
        }
        return -1;
    }
}
