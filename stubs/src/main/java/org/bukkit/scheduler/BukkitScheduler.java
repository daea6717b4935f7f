// Stand-in for the Bukkit API (org.bukkit.scheduler.BukkitScheduler): runs tasks on the server's ticks.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public interface BukkitScheduler
{
    int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay);

    void cancelTasks(Plugin plugin);

    BukkitTask runTask(Plugin plugin, Runnable task);

    BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay);

    BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period);
}
