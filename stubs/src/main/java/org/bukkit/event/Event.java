// Stand-in for the Bukkit API (org.bukkit.event.Event): something that happened, handed to the registered listeners.
package org.bukkit.event;

public abstract class Event
{
    private final boolean async;

    public Event()
    {
        this(false);
    }

    public Event(boolean isAsync)
    {
        this.async = isAsync;
    }

    public String getEventName()
    {
        return getClass().getSimpleName();
    }

    public abstract HandlerList getHandlers();

    public final boolean isAsynchronous()
    {
        return async;
    }
}
