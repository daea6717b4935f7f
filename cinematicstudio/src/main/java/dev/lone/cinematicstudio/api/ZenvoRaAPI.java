package dev.lone.cinematicstudio.api;

import dev.lone.cinematicstudio.api.events.CutscenePlayEvent;
import dev.lone.cinematicstudio.api.events.CutsceneStopEvent;
import dev.lone.cinematicstudio.cutscene.CutsceneInstance;
import dev.lone.cinematicstudio.cutscene.CutsceneManager;
import dev.lone.cinematicstudio.datahandler.DataHandler;
import dev.lone.cinematicstudio.datahandler.DataPath;
import dev.lone.cinematicstudio.main.Settings;

import org.bukkit.entity.Player;

public class ZenvoRaAPI
{
    /**
     * Checks if the player is currently taking part in a cutscene
     * @param player {@code Player}
     * @return true if the player is in a cutscene, false otherwise
     */
    public static boolean isInCutscene(Player player)
    {
        return CutsceneManager.isInCutscene(player);
    }

    /**
     * Play a cutscene for the player
     * @param player {@code Player}
     * @param name name of the cutscene file
     * @return false if the cutscene file doesn't exist, otherwise the result of starting the cutscene
     */
    public static boolean playCutscene(Player player, String name)
    {
        // The name is looked up under the configured cutscenes folder.
        DataPath path = new DataPath(name, Settings.PATH_TO_CUTSCENES);
        // A missing file returns false before the manager is called.
        if (!DataHandler.checkIfFileExists(path)){
            return false;
        }
        return CutsceneManager.playCutscene(player, path, CutscenePlayEvent.Cause.API);
    }

    /**
     * Return the cutscene's name the player is taking part in
     * @param player {@code Player}
     * @return cutscene name, or null otherwise
     */
    public static String getCurrentCutscene(Player player)
    {
        if (CutsceneManager.instances.containsKey(player.getUniqueId())) {
            return CutsceneManager.instances.get(player.getUniqueId()).getName();
        }
        return null;
    }

    /**
     * Pause a cutscene currently being played
     * @param player {@code Player}
     */
    public static void pauseCutscene(Player player)
    {
        if (CutsceneManager.instances.containsKey(player.getUniqueId()))
        {
            CutsceneInstance instance = CutsceneManager.instances.get(player.getUniqueId());
            // A key mapped to null is treated as no cutscene, and nothing is paused.
            if (instance == null)
                return;
            instance.setIsPaused(true);
        }
    }

    /**
     * Stop the cutscene currently being played
     * @param player {@code Player}
     */
    public static void stopCutscene(Player player) {
        if (CutsceneManager.instances.containsKey(player.getUniqueId()))
        {
            CutsceneInstance instance = CutsceneManager.instances.get(player.getUniqueId());
            // The map can hold the player's key with a null value, so containsKey alone does not
            // guarantee an instance; a null value makes this call do nothing.
            if (instance == null)
                return;
            instance.stopCutscene(false);
            // The stop event is raised here with the API cause, only after the instance has been
            // stopped and only when an instance was found.
            CutsceneStopEvent.call(instance, CutsceneStopEvent.Cause.API);
        }
    }
}
