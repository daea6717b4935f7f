// Stand-in for the Bukkit API (org.bukkit.plugin.IllegalPluginAccessException): a plug-in used the host wrongly.
package org.bukkit.plugin;

public class IllegalPluginAccessException extends RuntimeException
{
    public IllegalPluginAccessException(String message)
    {
        super(message);
    }
}
