// Stand-in for the Bukkit API (org.bukkit.scheduler.BukkitRunnable): a Runnable that schedules itself.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable
{
    private BukkitTask task;

    public synchronized boolean isCancelled()
    {
        checkScheduled();
        return task.isCancelled();
    }

    public synchronized BukkitTask runTask(Plugin plugin)
    {
        checkNotYetScheduled();
        return setupTask(Bukkit.getScheduler().runTask(plugin, this));
    }

    public synchronized int getTaskId()
    {
        checkScheduled();
        return task.getTaskId();
    }

    private void checkScheduled()
    {
        if (task == null)
            throw new IllegalStateException("Not scheduled yet");
    }

    private void checkNotYetScheduled()
    {
        if (task != null)
            throw new IllegalStateException("Already scheduled as " + task.getTaskId());
    }

    private BukkitTask setupTask(BukkitTask task)
    {
        this.task = task;
        return task;
    }
}
