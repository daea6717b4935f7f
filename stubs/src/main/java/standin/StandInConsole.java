// Stand-in for the server console (implements org.bukkit.command.ConsoleCommandSender): prints what it receives and keeps it in a list.
package standin;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.command.ConsoleCommandSender;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StandInConsole implements ConsoleCommandSender
{
    private final Server server;
    /** Every message the console received, in order. */
    public final List<String> messages = new CopyOnWriteArrayList<>();

    public StandInConsole(Server server)
    {
        this.server = server;
    }

    @Override
    public void sendMessage(String message)
    {
        messages.add(message);
        System.out.println(ChatColor.stripColor(message));
    }

    @Override
    public String getName()
    {
        return "CONSOLE";
    }

    @Override
    public Server getServer()
    {
        return server;
    }

    @Override
    public boolean isOp()
    {
        return true;
    }

    @Override
    public void setOp(boolean value)
    {
        throw new UnsupportedOperationException("Cannot change operator status of server console");
    }

    @Override
    public boolean hasPermission(String name)
    {
        return true;
    }
}
