/*
 * Tracks per-player cutscene instances by UUID and starts or pauses them; starting fires a
 * cancellable pre-play event before running and a play event after.
 */
package dev.lone.cinematicstudio.cutscene;

import dev.lone.cinematicstudio.api.events.CutscenePlayEvent;
import dev.lone.cinematicstudio.api.events.CutscenePrePlayEvent;
import dev.lone.cinematicstudio.datahandler.DataPath;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

public class CutsceneManager
{
    public static Map<UUID, CutsceneInstance> instances = new HashMap<>();

    public static boolean isInCutscene(Player player)
    {
        CutsceneInstance instance = instances.get(player.getUniqueId());
        // A stopped instance still in the map counts as not in a cutscene.
        return instance != null && !instance.isStopped();
    }

    public static boolean playCutscene(Player player, DataPath dataPath, CutscenePlayEvent.Cause cause)
    {
        CutsceneInstance instance = new CutsceneInstance(dataPath, player);
        // A cancelled pre-play event stops here; otherwise playback starts at 0, in editor mode
        // only for the EDITOR cause.
        if(!CutscenePrePlayEvent.call(instance, cause)) return false; //Cancelled event
        instance.startCutscene(0, cause == CutscenePlayEvent.Cause.EDITOR);
        CutscenePlayEvent.call(instance, cause);

        return true;
    }

    public static Status pauseCutscene(Player player)
    {
        CutsceneInstance instance = instances.get(player.getUniqueId());
        if(instance == null)
            return Status.NOT_FOUND;

        // Reports the state before the call: an already paused cutscene gives PAUSED and is left
        // unchanged, a running one is paused and gives RUNNING.
        if(instance.isPaused())
        {
            return Status.PAUSED;
        }
        instance.setIsPaused(true);
        return Status.RUNNING;
    }

    public enum Status
    {
        STOPPED,
        RUNNING,
        PAUSED,
        NOT_FOUND
    }
}
