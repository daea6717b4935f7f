// Stand-in for the Bukkit API (org.bukkit.event.EventException): a listener method threw.
package org.bukkit.event;

public class EventException extends Exception
{
    public EventException(Throwable cause)
    {
        super(cause);
    }
}
