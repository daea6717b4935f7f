// Stand-in for the messenger of the plug-in maker's own library (not served by any registry),
// written from its callers in the zenvora plug-in: a prefix put before each message sent or logged.
package dev.lone.LoneLibs.chat;

import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public class Msg
{
    private final String prefix;

    public Msg(String prefix)
    {
        this.prefix = prefix;
    }

    public void send(CommandSender sender, String message)
    {
        sender.sendMessage(prefix + message);
    }

    public void error(String message, Throwable throwable)
    {
        Bukkit.getLogger().log(Level.SEVERE, prefix + message, throwable);
    }
}
