package ZenvoRa.m;

import org.bukkit.entity.Player;

/**
 * Drops the session of a player who quits.
 */
public class PlayerSessionCleaner
{
    public static void onQuit(Player player)
    {
        SessionRegistry.sessions.remove(player.getUniqueId());
    }
}
