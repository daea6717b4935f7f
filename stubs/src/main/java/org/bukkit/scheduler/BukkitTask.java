// Stand-in for the Bukkit API (org.bukkit.scheduler.BukkitTask): a scheduled task.
package org.bukkit.scheduler;

public interface BukkitTask
{
    int getTaskId();

    boolean isCancelled();
}
