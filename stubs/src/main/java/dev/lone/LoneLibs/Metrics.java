// Stand-in for the maker's library class dev.lone.LoneLibs.Metrics (a usage-statistics reporter),
// written from its callers: it takes the plugin and its service id and reports nothing.
package dev.lone.LoneLibs;

import org.bukkit.plugin.java.JavaPlugin;

public class Metrics
{
    public Metrics(JavaPlugin plugin, int serviceId)
    {
    }
}
