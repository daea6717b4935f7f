package dev.lone.cinematicstudio;

import static org.junit.jupiter.api.Assertions.*;

import dev.lone.cinematicstudio.api.events.CutsceneStopEvent;
import dev.lone.cinematicstudio.cutscene.CutsceneManager;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import standin.StandInPlayer;

class CommandsTest extends PluginFixture
{
    /**
     * Returns only the messages this command added, joined with newlines. The result is an empty
     * string if nothing was sent.
     */
    private static String reply(StandInPlayer player, String command)
    {
        int before = player.messages.size();
        player.performCommand(command);
        return String.join("\n", player.messages.subList(before, player.messages.size()));
    }

    @Test
    void pauseResumeStopAndHelp() throws Exception
    {
        writeCutscene("long", emptyLanes("100"));
        StandInPlayer player = join("Steve");
        // Pause is refused before any cutscene plays.
        assertEquals("§c§lYou aren't currently in a cutscene. Use this command during a cutscene.", reply(player, "cinematic pause"));

        player.performCommand("cinematic play long");
        assertTrue(CutsceneManager.isInCutscene(player));
        assertEquals("§a§lSuccessfully paused the current cutscene!", reply(player, "cinematic pause"));
        // A second pause is refused, and the instance still reports itself paused.
        assertEquals("§c§lThe cutscene you're currently in is already paused!", reply(player, "cinematic pause"));
        assertTrue(CutsceneManager.instances.get(player.getUniqueId()).isPaused());
        // Waits 120 ticks, longer than the 100 passed to emptyLanes.
        tick(120);
        assertTrue(CutsceneManager.isInCutscene(player), "a paused cutscene holds its node");

        assertEquals("§a§lSuccessfully resumed the current cutscene!", reply(player, "cinematic resume"));
        assertEquals("§c§lThe cutscene you're currently in isn't paused!", reply(player, "cinematic resume"));
        assertEquals("§a§lSuccessfully stopped the current cutscene!", reply(player, "cinematic stop"));
        assertFalse(CutsceneManager.isInCutscene(player));
        assertEquals(CutsceneStopEvent.Cause.COMMAND, ((CutsceneStopEvent) events.get(events.size() - 1)).getCause());

        String help = reply(player, "cinematic help");
        assertTrue(help.contains("Cutscene Studio") && help.contains("/§ecinematic§7 play <cutscene> [player]"), help);
        // Keeps the chapter headers, which start with "§c§l", and, from the command lines, the
        // first word after "cinematic§7 ". The expected list fixes both the chapters and their
        // order.
        List<String> chaptersAndLabels = Arrays.stream(help.split("\n")).filter(line -> line.startsWith("§c§l") || line.contains("cinematic§7 "))
                .map(line -> line.startsWith("§c§l") ? line : line.split("cinematic§7 ")[1].split(" ")[0]).toList();
        assertEquals(List.of("§c§lAdministrative", "help", "input", "§c§lStudio", "edit", "play", "pause", "resume", "stop"), chaptersAndLabels);
    }

    @Test
    void playWithoutCutsceneShowsTheUsage() throws Exception
    {
        // With no cutscene name given, the only reply is the help command line.
        assertEquals("/cinematic help", reply(join("Steve"), "cinematic play"));
    }

    @Test
    void stopCompletesPlayerNames() throws Exception
    {
        StandInPlayer player = join("Steve");
        // The argument after stop completes to online player names, here only the one joined
        // player.
        assertEquals(List.of("Steve"), server.tabComplete(player, "cinematic stop "));
    }

    @Test
    void playerWithoutPermissionIsRefused() throws Exception
    {
        writeCutscene("long", emptyLanes("100"));
        StandInPlayer player = join("Guest");
        // With op removed, play is refused with the permission message and no cutscene starts.
        player.setOp(false);
        assertTrue(reply(player, "cinematic play long").startsWith("§cInvalid Permissions"));
        assertFalse(CutsceneManager.isInCutscene(player));
    }
}
