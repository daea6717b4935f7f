// Stand-in for the Bukkit API (org.bukkit.Bukkit): the static facade over the one running Server.
package org.bukkit;

import org.bukkit.block.data.BlockData;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.logging.Logger;

public final class Bukkit
{
    private static Server server;

    private Bukkit()
    {
    }

    public static Server getServer()
    {
        return server;
    }

    /**
     * Replaces any server already set in this stub, unlike Bukkit, which throws
     * UnsupportedOperationException once a server has been set.
     */
    public static void setServer(Server server)
    {
        Bukkit.server = server;
    }

    public static String getVersion()
    {
        return server.getVersion();
    }

    public static String getBukkitVersion()
    {
        return server.getBukkitVersion();
    }

    public static Collection<? extends Player> getOnlinePlayers()
    {
        return server.getOnlinePlayers();
    }

    public static Player getPlayer(String name)
    {
        return server.getPlayer(name);
    }

    public static Player getPlayer(UUID id)
    {
        return server.getPlayer(id);
    }

    public static PluginManager getPluginManager()
    {
        return server.getPluginManager();
    }

    public static BukkitScheduler getScheduler()
    {
        return server.getScheduler();
    }

    public static World getWorld(String name)
    {
        return server.getWorld(name);
    }

    public static List<World> getWorlds()
    {
        return server.getWorlds();
    }

    public static PluginCommand getPluginCommand(String name)
    {
        return server.getPluginCommand(name);
    }

    public static boolean dispatchCommand(CommandSender sender, String commandLine)
    {
        return server.dispatchCommand(sender, commandLine);
    }

    public static ConsoleCommandSender getConsoleSender()
    {
        return server.getConsoleSender();
    }

    public static Logger getLogger()
    {
        return server.getLogger();
    }

    public static int broadcastMessage(String message)
    {
        return server.broadcastMessage(message);
    }

    public static Inventory createInventory(InventoryHolder owner, int size, String title)
    {
        return server.createInventory(owner, size, title);
    }

    public static ScoreboardManager getScoreboardManager()
    {
        return server.getScoreboardManager();
    }

    public static ItemFactory getItemFactory()
    {
        return server.getItemFactory();
    }

    public static BlockData createBlockData(Material material)
    {
        return server.createBlockData(material);
    }

    public static BlockData createBlockData(String data)
    {
        return server.createBlockData(data);
    }

    public static void shutdown()
    {
        server.shutdown();
    }
}
