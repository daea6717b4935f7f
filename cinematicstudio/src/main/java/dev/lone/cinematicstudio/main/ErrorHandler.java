package dev.lone.cinematicstudio.main;

import dev.lone.cinematicstudio.utils.Msg;

public class ErrorHandler
{
    /**
     * Logs the error and its stack trace to the console and never throws, so the caller carries on.
     */
    public static void handleError(Exception e)
    {
        Msg.sendConsoleError(Settings.PLUGIN_NAME + ": " + e, e);
    }
}
