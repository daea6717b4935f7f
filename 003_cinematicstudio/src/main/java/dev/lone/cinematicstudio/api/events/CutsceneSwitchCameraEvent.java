package dev.lone.cinematicstudio.api.events;

import dev.lone.cinematicstudio.cutscene.CutsceneInstance;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired each time a playing cutscene reaches a camera node.
 */
public class CutsceneSwitchCameraEvent extends Event
{
    private static final HandlerList HANDLERS = new HandlerList();
    private final CutsceneInstance instance;

    public CutsceneSwitchCameraEvent(CutsceneInstance instance)
    {
        this.instance = instance;
    }

    public static void call(CutsceneInstance instance)
    {
        Bukkit.getPluginManager().callEvent(new CutsceneSwitchCameraEvent(instance));
    }

    public CutsceneInstance getInstance()
    {
        return instance;
    }

    public Player getPlayer()
    {
        return instance.getPlayer();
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
