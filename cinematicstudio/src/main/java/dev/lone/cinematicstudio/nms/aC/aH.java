package dev.lone.cinematicstudio.nms.aC;

import dev.lone.cinematicstudio.nms.effects.NmsManager;

/**
 * Start-up step run by Main.onEnable: resolves the cinematic adapter of the running revision.
 */
public class aH
{
    public static void a()
    {
        NmsManager.init();
    }
}
