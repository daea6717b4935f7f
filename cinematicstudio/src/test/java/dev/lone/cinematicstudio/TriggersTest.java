package dev.lone.cinematicstudio;

import static org.junit.jupiter.api.Assertions.*;

import dev.lone.cinematicstudio.api.ZenvoRaAPI;
import dev.lone.cinematicstudio.api.events.CutscenePlayEvent;
import dev.lone.cinematicstudio.cutscene.CutsceneManager;
import dev.lone.cinematicstudio.cutscene.RegionScheduler;

import java.io.File;

import org.bukkit.Location;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

class TriggersTest extends PluginFixture
{
    @Test
    void regionPlaysOnEntryAndOnlyOnceWhenNotMultiple() throws Exception
    {
        writeCutscene("gate", emptyLanes("30") + "Region Trigger:\n  pos1: 'world,100,60,100'\n  pos2: 'world,110,70,110'\n  multiple: 'false'\n");
        RegionScheduler.reload();
        StandInPlayer player = join("Alex");
        Location outside = new Location(player.getWorld(), 50, 65, 50);
        player.teleport(outside);
        tick(21);
        assertFalse(CutsceneManager.isInCutscene(player));
        player.teleport(new Location(server.addWorld("world_nether"), 105, 65, 105));
        tick(21);
        assertFalse(CutsceneManager.isInCutscene(player), "the region's coordinates in another world");

        player.teleport(new Location(server.getWorld("world"), 105, 65, 105));
        tick(22);
        assertEquals("gate", ZenvoRaAPI.getCurrentCutscene(player));
        assertEquals(CutscenePlayEvent.Cause.REGION, ((CutscenePlayEvent) events.get(events.size() - 1)).getCause());
        YamlConfiguration data = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder(), "player_data.yml"));
        assertTrue(data.getBoolean(player.getUniqueId() + ".gate.InRegion"));
        assertTrue(data.getBoolean(player.getUniqueId() + ".gate.Finished"));

        tick(40);
        assertFalse(CutsceneManager.isInCutscene(player));
        player.teleport(outside);
        tick(22);
        player.teleport(new Location(player.getWorld(), 105, 65, 105));
        tick(44);
        assertFalse(CutsceneManager.isInCutscene(player), "a region that is not multiple does not replay");
    }

    @Test
    void joinPlaysAlwaysAndOnceOnFirstJoin() throws Exception
    {
        writeCutscene("welcome", emptyLanes("50") + "Triggers:\n  OnJoin: Once\n");
        StandInPlayer newcomer = join("Newcomer");
        assertEquals("welcome", ZenvoRaAPI.getCurrentCutscene(newcomer));
        server.quit(newcomer);
        StandInPlayer back = join("Newcomer");
        assertFalse(CutsceneManager.isInCutscene(back), "Once plays only on the first join");

        writeCutscene("welcome", emptyLanes("50") + "Triggers:\n  OnJoin: Always\n");
        server.quit(back);
        assertEquals("welcome", ZenvoRaAPI.getCurrentCutscene(join("Newcomer")));
        assertEquals(CutscenePlayEvent.Cause.JOIN, ((CutscenePlayEvent) events.get(events.size() - 1)).getCause());
    }
}
