/*
 * Announces that a cutscene stopped: call wraps the instance and a Cause in a new event and fires
 * it through Bukkit's plugin manager. Main.onDisable fires it with PLUGIN_DISABLE after stopping
 * each instance.
 */
package dev.lone.cinematicstudio.api.events;

import dev.lone.cinematicstudio.cutscene.CutsceneInstance;

import org.bukkit.Bukkit;
import org.bukkit.event.HandlerList;

/**
 * Fired when a player's cutscene stops, with what stopped it.
 */
public class CutsceneStopEvent extends CutsceneEvent
{
    /**
     * Each event class keeps its own static list, so listeners of this event are not called for
     * the other cutscene events.
     */
    private static final HandlerList HANDLERS = new HandlerList();
    private final Cause cause;

    public CutsceneStopEvent(CutsceneInstance instance, Cause cause)
    {
        super(instance);
        this.cause = cause;
    }

    public static void call(CutsceneInstance instance, Cause cause)
    {
        Bukkit.getPluginManager().callEvent(new CutsceneStopEvent(instance, cause));
    }

    public Cause getCause()
    {
        return cause;
    }

    @Override
    public HandlerList getHandlers()
    {
        return HANDLERS;
    }

    public static HandlerList getHandlerList()
    {
        return HANDLERS;
    }

    public enum Cause
    {
        END,
        QUIT,
        DEATH,
        API,
        COMMAND,
        PLUGIN_DISABLE
    }
}
