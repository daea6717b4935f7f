/*
 * Tests the ZenvoRaAPI calls against a server started by PluginFixture. One test plays, pauses and
 * stops a cutscene; the other cancels the start through a CutscenePrePlayEvent listener.
 */
package dev.lone.cinematicstudio;

import static org.junit.jupiter.api.Assertions.*;

import dev.lone.cinematicstudio.api.ZenvoRaAPI;
import dev.lone.cinematicstudio.api.events.CutscenePrePlayEvent;
import dev.lone.cinematicstudio.api.events.CutsceneStopEvent;

import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

class ApiTest extends PluginFixture
{
    @Test
    void playPauseAndStopThroughTheApi() throws Exception
    {
        writeCutscene("tour", emptyLanes("100"));
        StandInPlayer player = join("Sam");
        // A name with no cutscene file returns false and leaves the player with no current
        // cutscene.
        assertFalse(ZenvoRaAPI.playCutscene(player, "missing"));
        assertNull(ZenvoRaAPI.getCurrentCutscene(player));

        assertTrue(ZenvoRaAPI.playCutscene(player, "tour"));
        assertTrue(ZenvoRaAPI.isInCutscene(player));
        assertEquals("tour", ZenvoRaAPI.getCurrentCutscene(player));
        ZenvoRaAPI.pauseCutscene(player);
        // Waits 110 ticks, more than the 100 passed to emptyLanes, so the cutscene still being
        // active shows the pause held.
        tick(110);
        assertTrue(ZenvoRaAPI.isInCutscene(player));

        ZenvoRaAPI.stopCutscene(player);
        assertFalse(ZenvoRaAPI.isInCutscene(player));
        // The most recent recorded event must be the stop, and its cause must be API.
        assertEquals(CutsceneStopEvent.Cause.API, ((CutsceneStopEvent) events.get(events.size() - 1)).getCause());
    }

    @Test
    void cancelledPrePlayStartsNothing() throws Exception
    {
        writeCutscene("tour", emptyLanes("100"));
        StandInPlayer player = join("Sam");
        Listener canceller = new Listener()
        {
            @EventHandler
            public void onPrePlay(CutscenePrePlayEvent event)
            {
                event.setCancelled(true);
            }
        };
        server.getPluginManager().registerEvents(canceller, plugin);
        try
        {
            assertFalse(ZenvoRaAPI.playCutscene(player, "tour"));
            assertFalse(ZenvoRaAPI.isInCutscene(player));
        }
        finally
        {
            // Unregistered in finally, so the canceller is removed even when an assertion fails.
            HandlerList.unregisterAll(canceller);
        }
    }
}
