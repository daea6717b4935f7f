package dev.lone.cinematicstudio.main;

/**
 * Start-up step run by Main.onEnable: the server version flags.
 */
public class b
{
    public static void a()
    {
        ReflectionUtils.initVersionFlags();
        ReflectionUtils.updateRequired = ReflectionUtils.checkServerVersion(true);
    }
}
