/*
 * Plays a join-triggered cutscene for a player who is not already in one. Each cutscene file in
 * the cutscenes directory is read in turn. The first file whose Triggers.OnJoin value is "Always",
 * or "Once" for a player who has never joined before, is started with the JOIN cause. At most one
 * cutscene plays per join.
 */
package dev.lone.cinematicstudio.recording;

import dev.lone.cinematicstudio.api.events.CutscenePlayEvent;
import dev.lone.cinematicstudio.api.events.CutscenePrePlayEvent;
import dev.lone.cinematicstudio.cutscene.CutsceneInstance;
import dev.lone.cinematicstudio.cutscene.CutsceneManager;
import dev.lone.cinematicstudio.datahandler.DataHandler;
import dev.lone.cinematicstudio.datahandler.DataPath;
import dev.lone.cinematicstudio.main.Main;
import dev.lone.cinematicstudio.main.Settings;

import java.io.File;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinListener implements Listener
{
    public JoinListener()
    {
        Bukkit.getPluginManager().registerEvents(this, Main.main);
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event)
    {
        Player player = event.getPlayer();

        if (CutsceneManager.isInCutscene(player))
            return;

        // Files are checked in the order this listing returns them, and the first match wins.
        ArrayList<File> allFiles = DataHandler.getAllFilesInDirectory(Settings.PATH_TO_CUTSCENES);

        for (File f : allFiles)
        {
            // "intro.yml" gives the name "intro". Every ".yml" in the name is removed, not just
            // the suffix.
            String cutsceneName = f.getName().replace(".yml", ""); //ToDo FIND A Better way way to get Name
            DataPath path = new DataPath(cutsceneName, Settings.PATH_TO_CUTSCENES);
            FileConfiguration data = DataHandler.getFile(path);

            if (data.contains("Triggers.OnJoin"))
            {
                String joinValue = data.getString("Triggers.OnJoin");

                // Both values are compared case-insensitively. hasPlayedBefore is false only on
                // the player's first join, so "Once" fires just then.
                if (joinValue.equalsIgnoreCase("Always") || (joinValue.equalsIgnoreCase("Once") && !player.hasPlayedBefore()))
                {
                    CutsceneInstance instance = new CutsceneInstance(path, player);

                    // If a pre-play handler returns false, the method exits. No other cutscene
                    // file is tried for this join.
                    if (!CutscenePrePlayEvent.call(instance, CutscenePlayEvent.Cause.JOIN))
                        return;

                    instance.startCutscene(0, false);
                    // The play event is fired only after the cutscene has started.
                    CutscenePlayEvent.call(instance, CutscenePlayEvent.Cause.JOIN);

                    return;
                }
            }
        }
    }
}
