/*
 * Checks that a quit removes only the quitting player's entries from SessionRegistry.sessions and
 * aE.players. It also checks that disabling the plug-in empties the sessions and leaves
 * getAdventure throwing IllegalStateException.
 */
package dev.lone.ZenvoRa;

import ZenvoRa.m.SessionRegistry;
import ZenvoRa.m.aE;

import java.io.File;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInPlayer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class MainIT
{
    @TempDir
    File serverFolder;

    @Test
    void quitDropsThePlayersStateAndDisableDropsAllAndClosesAdventure() throws Exception
    {
        ZenvoRaFixture fixture = new ZenvoRaFixture(serverFolder, Map.of());
        StandInPlayer alex = fixture.server.join("Alex");
        StandInPlayer bob = fixture.server.join("Bob");
        // Two players are used so the assertions can show the one who stays keeps his entries.
        for (StandInPlayer player : new StandInPlayer[]{alex, bob})
        {
            SessionRegistry.sessions.put(player.getUniqueId(), "session");
            aE.players.put(player.getUniqueId(), "state");
        }

        fixture.server.quit(alex);
        assertEquals(Map.of(bob.getUniqueId(), "session"), SessionRegistry.sessions);
        assertEquals(Map.of(bob.getUniqueId(), "state"), aE.players);

        fixture.server.getPluginManager().disablePlugin(fixture.plugin);
        // Only the sessions are asserted empty after disabling.
        assertTrue(SessionRegistry.sessions.isEmpty());
        assertThrows(IllegalStateException.class, fixture.plugin::getAdventure);
    }
}
