package ZenvoRa.m;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Player;

/**
 * Per-player state: b() runs once at start-up, before the configuration is loaded, and starts
 * with no player's state; onQuit drops the quitting player's state.
 */
public class aE
{
    public static final Map<UUID, Object> players = new ConcurrentHashMap<>();

    public static void b()
    {
        players.clear();
    }

    public static void onQuit(Player player)
    {
        players.remove(player.getUniqueId());
    }
}
