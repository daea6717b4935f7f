package dev.lone.cinematicstudio;

import static org.junit.jupiter.api.Assertions.*;

import dev.lone.cinematicstudio.api.ZenvoRaAPI;
import dev.lone.cinematicstudio.cutscene.CutsceneManager;
import dev.lone.cinematicstudio.cutscene.RegionScheduler;
import dev.lone.cinematicstudio.datahandler.DataHandler;
import dev.lone.cinematicstudio.datahandler.DataPath;
import dev.lone.cinematicstudio.recording.RecordSession;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.event.block.Action;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

class EditorTest extends PluginFixture
{
    @Test
    void cutsceneMadeInTheEditorPlays() throws Exception
    {
        StandInPlayer player = join("Editor");
        Location home = player.getLocation().clone();
        player.performCommand("cinematic edit");
        click(player, 49); // New cutscene
        player.chat("tour");
        tick(1);
        click(player, 47); // Add a node, twice
        click(player, 47);

        Location spot = new Location(player.getWorld(), 12.5, 75.0, -4.5, 90f, 15f);
        click(player, 9); // camera of node 0
        player.teleport(spot);
        interact(player);
        click(player, 36); // sound of node 0
        player.performCommand("cinematic input entity.player.levelup 0.5");
        click(player, 28); // effects of node 1
        player.performCommand("cinematic input Message Hello, traveller");
        player.teleport(home);

        player.performCommand("cinematic play tour");
        List<Location> path = new ArrayList<>();
        for (int i = 0; i < 60 && CutsceneManager.isInCutscene(player); i++)
        {
            tick(1);
            path.add(player.getLocation().clone());
        }
        assertTrue(path.contains(spot), "camera path " + path);
        assertTrue(player.sounds.contains("entity.player.levelup"), player.sounds.toString());
        assertTrue(player.messages.contains("Hello, traveller"), player.messages.toString());
        assertFalse(CutsceneManager.isInCutscene(player));
    }

    @Test
    void playFromTheEditorReopensItsPage() throws Exception
    {
        writeCutscene("short", emptyLanes("1"));
        StandInPlayer player = join("Editor");
        player.performCommand("cinematic edit short");
        click(player, 49); // Play
        assertTrue(CutsceneManager.isInCutscene(player));
        tick(20);
        assertFalse(CutsceneManager.isInCutscene(player));
        assertEquals("short - page 1", player.getOpenInventory().getTitle());
    }

    @Test
    void rightClickOnARecordingEntryRecordsIt() throws Exception
    {
        writeCutscene("walk", emptyLanes("1", "1"));
        StandInPlayer player = join("Editor");
        player.performCommand("cinematic edit walk");
        click(player, 19); // NPC entry of node 1
        player.performCommand("cinematic input 0 Recording");
        click(player, 19, ClickType.RIGHT);
        assertTrue(RecordSession.sessions.containsKey(player.getUniqueId()));
        assertEquals("Recording,0,1", DataHandler.getFile(new DataPath("walk", "Cutscenes")).getStringList("npcTimeline").get(1));
    }

    @Test
    void inputCompletesTheServersEntityTypesAndSounds() throws Exception
    {
        writeCutscene("short", emptyLanes("1"));
        StandInPlayer player = join("Editor");
        player.performCommand("cinematic edit short");
        click(player, 18); // NPC entry of node 0
        assertEquals(List.of("minecraft:zombie"), server.tabComplete(player, "cinematic input Spawn z"));
        player.performCommand("cinematic input Spawn minecraft:zombie"); // reopens the page
        click(player, 36); // sound entry of node 0
        assertEquals(List.of("minecraft:entity.player.levelup"), server.tabComplete(player, "cinematic input entity.player.l"));
    }

    @Test
    void clickInTheOwnInventoryPressesNoButton() throws Exception
    {
        writeCutscene("short", emptyLanes("1"));
        StandInPlayer player = join("Editor");
        player.performCommand("cinematic edit short");
        click(player, 54); // slot 9 of the player's inventory; slot 9 of the page is the camera of node 0
        assertEquals("short - page 1", player.getOpenInventory().getTitle());
    }

    @Test
    void editorOpenedFromThePickerIsClosedOnDisable() throws Exception
    {
        writeCutscene("short", emptyLanes("1"));
        StandInPlayer player = join("Editor");
        GameMode before = player.getGameMode();
        player.performCommand("cinematic edit");
        click(player, 0); // short
        plugin.onDisable();
        assertEquals(before, player.getGameMode());
    }

    @Test
    void settingsWriteTheRegionAndJoinTriggers() throws Exception
    {
        writeCutscene("gate", emptyLanes("40"));
        StandInPlayer player = join("Editor");
        player.performCommand("cinematic edit gate");
        click(player, 51); // Settings
        click(player, 10); // Region trigger, by two clicks
        player.teleport(new Location(player.getWorld(), 100, 60, 100));
        interact(player);
        tick(1);
        player.teleport(new Location(player.getWorld(), 110, 70, 110));
        interact(player);
        click(player, 12); // Play on join: Always
        assertEquals("Always", DataHandler.getFile(new DataPath("gate", "Cutscenes")).getString("Triggers.OnJoin"));

        RegionScheduler.reload();
        player.closeInventory();
        player.teleport(new Location(player.getWorld(), 50, 65, 50));
        tick(21);
        player.teleport(new Location(player.getWorld(), 105, 65, 105));
        tick(22);
        assertEquals("gate", ZenvoRaAPI.getCurrentCutscene(player));
    }

    private static void interact(StandInPlayer player)
    {
        server.getPluginManager().callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR, null, null));
    }

    private static void click(StandInPlayer player, int slot)
    {
        click(player, slot, ClickType.LEFT);
    }

    private static void click(StandInPlayer player, int slot, ClickType type)
    {
        server.getPluginManager().callEvent(new InventoryClickEvent(player.getOpenInventory(), slot, type));
    }
}
