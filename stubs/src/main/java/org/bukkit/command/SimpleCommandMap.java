// Stand-in for the Bukkit API (org.bukkit.command.SimpleCommandMap): the server's commands by name and alias.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SimpleCommandMap
{
    protected final Map<String, Command> knownCommands = new LinkedHashMap<>();

    public boolean register(String fallbackPrefix, Command command)
    {
        String prefix = fallbackPrefix.toLowerCase(Locale.ENGLISH).trim();
        String name = command.getName().toLowerCase(Locale.ENGLISH).trim();
        knownCommands.put(prefix + ":" + name, command);
        for (String alias : command.getAliases())
        {
            // Aliases whose plain key is taken stay in getAliases() here; Bukkit removes them from
            // the command's list.
            knownCommands.putIfAbsent(alias.toLowerCase(Locale.ENGLISH).trim(), command);
            knownCommands.put(prefix + ":" + alias.toLowerCase(Locale.ENGLISH).trim(), command);
        }
        return knownCommands.putIfAbsent(name, command) == null;
    }

    public Command getCommand(String name)
    {
        return knownCommands.get(name.toLowerCase(Locale.ENGLISH));
    }

    public boolean dispatch(CommandSender sender, String commandLine) throws CommandException
    {
        String[] args = commandLine.split(" ");
        if (args.length == 0)
            return false;
        String sentCommandLabel = args[0].toLowerCase(Locale.ENGLISH);
        Command target = getCommand(sentCommandLabel);
        if (target == null)
            return false;
        try
        {
            target.execute(sender, sentCommandLabel, Arrays.copyOfRange(args, 1, args.length));
        }
        catch (CommandException ex)
        {
            throw ex;
        }
        catch (Throwable ex)
        {
            throw new CommandException("Unhandled exception executing '" + commandLine + "' in " + target, ex);
        }
        return true;
    }

    public List<String> tabComplete(CommandSender sender, String commandLine)
    {
        int spaceIndex = commandLine.indexOf(' ');
        if (spaceIndex == -1)
        {
            List<String> completions = new ArrayList<>();
            // Bukkit prefixes '/' only for players, skips commands the sender lacks permission
            // for, and sorts; this stub does none of these.
            for (String label : knownCommands.keySet())
                if (label.startsWith(commandLine.toLowerCase(Locale.ENGLISH)))
                    completions.add("/" + label);
            return completions;
        }
        Command target = getCommand(commandLine.substring(0, spaceIndex));
        if (target == null)
            return null;
        String[] args = commandLine.substring(spaceIndex + 1).split(" ", -1);
        return target.tabComplete(sender, commandLine.substring(0, spaceIndex), args);
    }
}
