package ZenvoRa.m;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * The last start-up step, given the plug-in. There is no step left to run (the plug-in declares
 * no command), so it does nothing.
 */
public class aj
{
    public static void a(JavaPlugin plugin)
    {
    }
}
