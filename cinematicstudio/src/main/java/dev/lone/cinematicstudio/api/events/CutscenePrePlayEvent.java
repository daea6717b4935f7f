/*
 * Lets listeners veto a cutscene before it starts. call builds the event from the instance and the
 * play event's Cause and fires it through Bukkit's plugin manager. It then turns the cancelled
 * flag the listeners left behind into a go-ahead for the caller.
 */
package dev.lone.cinematicstudio.api.events;

import dev.lone.cinematicstudio.cutscene.CutsceneInstance;

import org.bukkit.Bukkit;
import org.bukkit.event.Cancellable;
import org.bukkit.event.HandlerList;

/**
 * Fired before a cutscene starts for a player. Cancelling it keeps the cutscene from starting.
 */
public class CutscenePrePlayEvent extends CutsceneEvent implements Cancellable
{
    private static final HandlerList HANDLERS = new HandlerList();
    private final CutscenePlayEvent.Cause cause;
    /**
     * Starts false, and any listener may set or clear it. call reads only the value left after the
     * last listener, so a later listener can undo an earlier cancel.
     */
    private boolean cancelled = false;

    public CutscenePrePlayEvent(CutsceneInstance instance, CutscenePlayEvent.Cause cause)
    {
        super(instance);
        this.cause = cause;
    }

    /**
     * Returns false when a listener cancelled the event.
     */
    public static boolean call(CutsceneInstance instance, CutscenePlayEvent.Cause cause)
    {
        CutscenePrePlayEvent event = new CutscenePrePlayEvent(instance, cause);
        Bukkit.getPluginManager().callEvent(event);
        return !event.isCancelled();
    }

    public CutscenePlayEvent.Cause getCause()
    {
        return cause;
    }

    @Override
    public boolean isCancelled()
    {
        return cancelled;
    }

    @Override
    public void setCancelled(boolean cancelled)
    {
        this.cancelled = cancelled;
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
}
