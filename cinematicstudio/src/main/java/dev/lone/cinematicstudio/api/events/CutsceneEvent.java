package dev.lone.cinematicstudio.api.events;

import dev.lone.cinematicstudio.cutscene.CutsceneInstance;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Base of the cutscene events: the cutscene instance and the player it plays for.
 */
public abstract class CutsceneEvent extends Event
{
    private final CutsceneInstance instance;

    protected CutsceneEvent(CutsceneInstance instance)
    {
        this.instance = instance;
    }

    public CutsceneInstance getInstance()
    {
        return instance;
    }

    public Player getPlayer()
    {
        return instance.getPlayer();
    }
}
