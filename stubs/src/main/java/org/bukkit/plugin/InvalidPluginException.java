// Stand-in for the Bukkit API (org.bukkit.plugin.InvalidPluginException): a plug-in could not be loaded.
package org.bukkit.plugin;

public class InvalidPluginException extends Exception
{
    public InvalidPluginException(String message)
    {
        super(message);
    }

    public InvalidPluginException(Throwable cause)
    {
        super(cause);
    }
}
