package dev.lone.cinematicstudio.utils;

import dev.lone.cinematicstudio.main.Main;
import dev.lone.cinematicstudio.main.ReflectionUtils;

import java.util.Collection;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Msg {
    /**
     * Both prefixes are mutable statics that the setters replace; every later message uses the new
     * value.
     */
    public static String PREFIX = "[CosmeticsCore] ";
    public static String PREFIX_CONSOLE = "[CosmeticsCore] ";

    public static void setPrefix(String s) {
        PREFIX = s;
    }

    public static void setPrefixConsole(String s) {
        PREFIX_CONSOLE = s;
    }

    public static void sendToConsoleAndCommandSender(CommandSender sender, String message) {
        Bukkit.getConsoleSender().sendMessage(PREFIX + message);
        // Skips a null sender and the console itself, so the console never gets the line twice.
        if (sender != null && sender != Bukkit.getConsoleSender()) {
            sender.sendMessage(PREFIX + message);
        }
    }

    public static void sendConsoleMessage(String message) {
        // Before the plugin instance exists, the message goes raw to standard output, with no
        // prefix or colour translation.
        if (Main.inst() == null) {
            debug(message);
            return;
        }
        // In this mode, output goes through the plugin logger untranslated; otherwise '&' codes
        // become colours and the console prefix is added.
        if (ReflectionUtils.updateRequired && !ReflectionUtils.isMc118)
        {
            Main.inst().getLogger().info(message);
        } else {
            Bukkit.getConsoleSender().sendMessage(PREFIX_CONSOLE + ChatColor.translateAlternateColorCodes('&', message));
        }
    }

    public static void sendConsoleMsg_parseBukkitColors(String message, Level l) {
        if (ReflectionUtils.updateRequired && !ReflectionUtils.isMc118)
        {
            Main.inst().getLogger().log(l, ChatColor.translateAlternateColorCodes('&', message));
        } else {
            Bukkit.getConsoleSender().sendMessage(PREFIX_CONSOLE + ChatColor.translateAlternateColorCodes('&', message));
        }
    }

    public static void sendConsoleError_parseBukkitColors(String message) {
        sendConsoleMsg_parseBukkitColors(message, Level.SEVERE);
    }

    public static void sendConsoleWarning_parseBukkitColors(String message) {
        sendConsoleMsg_parseBukkitColors(message, Level.WARNING);
    }

    public static void sendConsoleError(String message) {
        if (Main.inst() == null) {
            debug(message);
            return;
        }
        if (ReflectionUtils.updateRequired && !ReflectionUtils.isMc118)
        {
            Main.inst().getLogger().severe(ChatColor.RED + message);
        } else {
            // The trailing reset code stops the red from spilling into later console lines.
            Main.inst().getLogger().severe("\033[0;31m" + message + "\033[0m");
        }
    }

    public static void sendConsoleError(String message, Exception e) {
        if (ReflectionUtils.updateRequired && !ReflectionUtils.isMc118)
        {
            Main.inst().getLogger().severe(ChatColor.RED + message);
            e.printStackTrace();
        } else {
            Main.inst().getLogger().severe("\033[0;31m" + message);
            e.printStackTrace();
            // The reset code is logged after the stack trace, so the trace prints in red as well.
            Main.inst().getLogger().log(Level.INFO, "\033[0m");
        }
    }

    public static void sendConsoleWarning(String message) {
        if (ReflectionUtils.updateRequired && !ReflectionUtils.isMc118)
        {
            Main.inst().getLogger().warning(ChatColor.YELLOW + message);
        } else {
            Main.inst().getLogger().warning("\033[0;33m" + message + "\033[0m");
        }
    }

    public static void sendMessageNoPrefix(CommandSender p, String message) {
        p.sendMessage(message);
    }

    public static void sendConsoleMessageNoPrefix(String message) {
        Bukkit.getConsoleSender().sendMessage(message);
    }

    public static void sendMessage(Player p, String message) {
        p.sendMessage(PREFIX + message);
    }

    public static void sendLocalizedMessage(CommandSender p, String messageLangKey) {

    }

    public static void sendMessage(CommandSender p, String message) {
        p.sendMessage(PREFIX + message);
    }

    public static void sendMessageAllOP(String message) {
        // The console always gets one copy; each online operator gets another.
        Bukkit.getConsoleSender().sendMessage(PREFIX + message);
        for (Player player : Bukkit.getOnlinePlayers()) {
            if (player.isOp()) {
                player.sendMessage(PREFIX + message);
            }
        }
    }

    public static void debug(Object obj) {
        System.out.println(obj);
    }

    public static void sendConsoleError(String message, Player p) {
        sendConsoleError(message);
        // The player's copy is red and has no prefix.
        p.sendMessage(ChatColor.RED + message);
    }
}
