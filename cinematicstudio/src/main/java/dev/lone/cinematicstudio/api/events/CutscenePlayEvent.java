/*
 * Announces a cutscene start to Bukkit listeners: call wraps the instance and its Cause in a new
 * event and fires it through the plugin manager. Listeners can read the player, the instance and
 * getCause, but they cannot cancel the event.
 */
package dev.lone.cinematicstudio.api.events;

import dev.lone.cinematicstudio.cutscene.CutsceneInstance;

import org.bukkit.Bukkit;
import org.bukkit.event.HandlerList;

/**
 * Fired after a cutscene has been started for a player, with what started it.
 */
public class CutscenePlayEvent extends CutsceneEvent
{
    private static final HandlerList HANDLERS = new HandlerList();
    private final Cause cause;

    public CutscenePlayEvent(CutsceneInstance instance, Cause cause)
    {
        super(instance);
        this.cause = cause;
    }

    public static void call(CutsceneInstance instance, Cause cause)
    {
        Bukkit.getPluginManager().callEvent(new CutscenePlayEvent(instance, cause));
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

    /**
     * Bukkit looks up this static method when a listener for the event registers. It returns the
     * same list as getHandlers.
     */
    public static HandlerList getHandlerList()
    {
        return HANDLERS;
    }

    public enum Cause
    {
        EDITOR,
        COMMAND,
        API,
        REGION,
        JOIN
    }
}
