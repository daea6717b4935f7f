/*
 * Looks up a CinematicNms implementation through ReflectionUtils once and wraps it in static
 * helpers. enterCinematic saves the player's scoreboard under their UUID and gives them a fresh
 * one; for non-spectators it also sends the spectator game state and refreshes abilities.
 * exitCinematic puts back the saved scoreboard and sends the game state of the player's actual
 * GameMode. The adapter field is filled only when the singleton is first built, so init should run
 * before anything reads it directly.
 */
package dev.lone.cinematicstudio.nms.effects;

import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.events.PacketContainer;

import dev.lone.cinematicstudio.main.Main;
import dev.lone.cinematicstudio.main.ReflectionUtils;

import java.util.UUID;
import java.util.WeakHashMap;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;

public class NmsManager
{
    /**
     * Assigned only in the constructor, so it stays null until the first getInstance call.
     */
    public static CinematicNms adapter;
    /**
     * enterCinematic overwrites any earlier entry, so a second call without an exit saves the
     * cinematic board.
     */
    static WeakHashMap<UUID, Scoreboard> savedScoreboards = new WeakHashMap<>();
    private static NmsManager instance;

    public static void init()
    {
        NmsManager.getInstance();
    }

    private static NmsManager getInstance()
    {
        if (instance == null)
        {
            instance = new NmsManager();
        }
        return instance;
    }

    NmsManager()
    {
        adapter = (CinematicNms) ReflectionUtils.getImplementation(CinematicNms.class);
    }

    public static void enterCinematic(Player player)
    {
        savedScoreboards.put(player.getUniqueId(), player.getScoreboard());
        player.setScoreboard(Bukkit.getScoreboardManager().getNewScoreboard());
        // Spectators still get the scoreboard swap but skip the game state change, here and on
        // exit.
        if (player.getGameMode() == GameMode.SPECTATOR)
        {
            return;
        }

        // 3 is the value getModeValue gives SPECTATOR.
        NmsManager.getInstance().adapter.setGameState(player, 3);
        NmsManager.getInstance().adapter.updateAbilities(player);
    }

    public static void exitCinematic(Player player, boolean firstJoin)
    {
        Scoreboard savedScoreboard = savedScoreboards.get(player.getUniqueId());
        if (savedScoreboard != null)
        {
            player.setScoreboard(savedScoreboard);
        }

        if (player.getGameMode() == GameMode.SPECTATOR)
        {
            return;
        }
        // Sends the value for the real mode, e.g. CREATIVE gives 1.
        NmsManager.getInstance().adapter.setGameState(player, getModeValue(player.getGameMode()));
        // The abilities refresh runs 5 ticks later, except on first join, where it runs at once.
        if (!firstJoin)
        {
            Bukkit.getScheduler().runTaskLater(Main.inst(), () -> NmsManager.getInstance().adapter.updateAbilities(player), 5L);
        }
        else
        {
            NmsManager.getInstance().adapter.updateAbilities(player);
        }
    }

    public static float getModeValue(GameMode mode)
    {
        switch (mode)
        {
            case SURVIVAL:
                return 0.0f;
            case CREATIVE:
                return 1.0f;
            case ADVENTURE:
                return 2.0f;
            case SPECTATOR:
                return 3.0f;
            default:
                // This throws for any mode other than the four listed, and the exception passes
                // out of exitCinematic.
                throw new IllegalArgumentException();
        }
    }

    public static boolean sendPacket(Player receiver, PacketContainer packet)
    {
        try
        {
            ProtocolLibrary.getProtocolManager().sendServerPacket(receiver, packet);
            return true;
        }
        catch (Throwable throwable)
        {
            //silentFail
        }
        // Any Throwable from sending is swallowed, so callers see only false.
        return false;
    }

    public static void setCamera(Player player)
    {
        NmsManager.getInstance().adapter.setCamera(player);
    }

    public static CinematicNms getAdapter()
    {
        return NmsManager.getInstance().adapter;
    }
}
