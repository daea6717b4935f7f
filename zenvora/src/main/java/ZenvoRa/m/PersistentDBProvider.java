package ZenvoRa.m;

/**
 * The plug-in's persistent storage, closed when the plug-in is disabled. Nothing opens a
 * database, so there is none to close.
 */
public class PersistentDBProvider
{
    public static void onDisable()
    {
    }
}
