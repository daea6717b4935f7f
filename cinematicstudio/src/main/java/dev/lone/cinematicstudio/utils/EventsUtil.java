package dev.lone.cinematicstudio.utils;

import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;

public class EventsUtil
{
    /**
     * Removes the listener from every event it was registered for.
     */
    public static void unregisterEvent(Listener listener)
    {
        HandlerList.unregisterAll(listener);
    }
}
