package ZenvoRa.m;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The live session of each player, by player id. A quit drops the player's session
 * (PlayerSessionCleaner) and disabling the plug-in drops them all.
 */
public class SessionRegistry
{
    public static final Map<UUID, Object> sessions = new ConcurrentHashMap<>();

    public static void onDisable()
    {
        sessions.clear();
    }
}
