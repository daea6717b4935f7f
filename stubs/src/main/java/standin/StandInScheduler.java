// Stand-in for the host's scheduler: tasks run on the calling thread when the test or the example calls StandInServer.tick() (async tasks too).
package standin;

import org.bukkit.Server;
import org.bukkit.plugin.IllegalPluginAccessException;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;

public class StandInScheduler implements BukkitScheduler
{
    private final Server server;
    private final List<Task> tasks = new ArrayList<>();
    private int nextId = 1;
    private long currentTick;

    public StandInScheduler(Server server)
    {
        this.server = server;
    }

    /** One server tick: runs, in order, every task that is due. */
    public void tick()
    {
        List<Task> due = new ArrayList<>();
        synchronized (this)
        {
            currentTick++;
            for (Task task : tasks)
                if (task.nextRun <= currentTick)
                    due.add(task);
            due.sort(Comparator.comparingLong((Task task) -> task.nextRun).thenComparingInt(task -> task.id));
        }
        for (Task task : due)
        {
            if (task.cancelled)
                continue;
            try
            {
                task.runnable.run();
            }
            catch (Throwable ex)
            {
                server.getLogger().log(Level.WARNING, "Task #" + task.id + " for " + task.plugin.getDescription().getFullName() + " generated an exception", ex);
            }
            synchronized (this)
            {
                if (task.period > 0 && !task.cancelled)
                    task.nextRun = currentTick + task.period;
                else
                    tasks.remove(task);
            }
        }
    }

    private synchronized Task schedule(Plugin plugin, Runnable runnable, long delay, long period)
    {
        if (plugin == null || !plugin.isEnabled())
            throw new IllegalPluginAccessException("Plugin attempted to register task while disabled");
        Task task = new Task(nextId++, plugin, runnable, currentTick + Math.max(1, delay), period);
        tasks.add(task);
        return task;
    }

    @Override
    public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay)
    {
        return schedule(plugin, task, delay, -1).id;
    }

    @Override
    public synchronized void cancelTasks(Plugin plugin)
    {
        for (Task task : tasks)
            if (task.plugin == plugin)
                task.cancelled = true;
        tasks.removeIf(task -> task.plugin == plugin);
    }

    @Override
    public BukkitTask runTask(Plugin plugin, Runnable task)
    {
        return schedule(plugin, task, 0, -1);
    }

    @Override
    public BukkitTask runTaskLater(Plugin plugin, Runnable task, long delay)
    {
        return schedule(plugin, task, delay, -1);
    }

    @Override
    public BukkitTask runTaskTimerAsynchronously(Plugin plugin, Runnable task, long delay, long period)
    {
        // Any period below one becomes one, so the task repeats every tick. CraftBukkit also turns
        // a zero period into one, but it treats a negative period as run-once.
        return schedule(plugin, task, delay, Math.max(1, period));
    }

    private final class Task implements BukkitTask
    {
        final int id;
        final Plugin plugin;
        final Runnable runnable;
        final long period;
        long nextRun;
        volatile boolean cancelled;

        Task(int id, Plugin plugin, Runnable runnable, long nextRun, long period)
        {
            this.id = id;
            this.plugin = plugin;
            this.runnable = runnable;
            this.nextRun = nextRun;
            this.period = period;
        }

        @Override
        public int getTaskId()
        {
            return id;
        }

        @Override
        public boolean isCancelled()
        {
            return cancelled;
        }
    }
}
