// Stand-in for the Bukkit API (org.bukkit.event.HandlerList): the listeners registered for one event class.
package org.bukkit.event;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredListener;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class HandlerList
{
    private static final List<HandlerList> allLists = new ArrayList<>();

    private final List<RegisteredListener> handlers = new ArrayList<>();

    public HandlerList()
    {
        synchronized (allLists)
        {
            allLists.add(this);
        }
    }

    public synchronized void register(RegisteredListener listener)
    {
        handlers.add(listener);
        // A listener that is already registered is simply added again here, whereas Bukkit throws
        // IllegalStateException for a repeat registration.
        handlers.sort(Comparator.comparing(RegisteredListener::getPriority));
    }

    public synchronized void unregister(Listener listener)
    {
        handlers.removeIf(registered -> registered.getListener() == listener);
    }

    public synchronized void unregister(Plugin plugin)
    {
        handlers.removeIf(registered -> registered.getPlugin() == plugin);
    }

    public synchronized RegisteredListener[] getRegisteredListeners()
    {
        return handlers.toArray(new RegisteredListener[0]);
    }

    public static void unregisterAll()
    {
        synchronized (allLists)
        {
            for (HandlerList list : allLists)
                synchronized (list)
                {
                    list.handlers.clear();
                }
        }
    }

    public static void unregisterAll(Listener listener)
    {
        synchronized (allLists)
        {
            for (HandlerList list : allLists)
                list.unregister(listener);
        }
    }

    public static void unregisterAll(Plugin plugin)
    {
        synchronized (allLists)
        {
            for (HandlerList list : allLists)
                list.unregister(plugin);
        }
    }
}
