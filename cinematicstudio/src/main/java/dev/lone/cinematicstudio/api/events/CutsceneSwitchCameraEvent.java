/*
 * Fires an uncancellable event that carries only the cutscene instance. Listeners get the player
 * and the instance through CutsceneEvent.
 */
package dev.lone.cinematicstudio.api.events;

import dev.lone.cinematicstudio.cutscene.CutsceneInstance;

import org.bukkit.Bukkit;
import org.bukkit.event.HandlerList;

/**
 * Fired each time a playing cutscene reaches a camera node.
 */
public class CutsceneSwitchCameraEvent extends CutsceneEvent
{
    private static final HandlerList HANDLERS = new HandlerList();

    public CutsceneSwitchCameraEvent(CutsceneInstance instance)
    {
        super(instance);
    }

    public static void call(CutsceneInstance instance)
    {
        Bukkit.getPluginManager().callEvent(new CutsceneSwitchCameraEvent(instance));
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
