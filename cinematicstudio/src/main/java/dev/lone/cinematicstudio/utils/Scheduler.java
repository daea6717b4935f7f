package dev.lone.cinematicstudio.utils;

import dev.lone.cinematicstudio.main.Main;

import org.bukkit.Bukkit;

/**
 * Hands a task to the server thread. Callable from any thread, such as the camera task's.
 */
public class Scheduler
{
    public static void sync(Runnable task)
    {
        Bukkit.getScheduler().runTask(Main.main, task);
    }

    public static void sync(Runnable task, int delayTicks)
    {
        Bukkit.getScheduler().runTaskLater(Main.main, task, delayTicks);
    }
}
