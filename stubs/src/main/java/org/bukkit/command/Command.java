// Stand-in for the Bukkit API (org.bukkit.command.Command): a named command with usage, aliases and permission.
package org.bukkit.command;

import org.bukkit.entity.Player;

import java.util.ArrayList;
import java.util.List;

public abstract class Command
{
    private final String name;
    protected String description;
    protected String usageMessage;
    private List<String> aliases;
    private String permission;

    protected Command(String name)
    {
        this(name, "", "/" + name, new ArrayList<>());
    }

    protected Command(String name, String description, String usageMessage, List<String> aliases)
    {
        this.name = name;
        this.description = description;
        this.usageMessage = usageMessage;
        this.aliases = aliases;
    }

    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);

    public List<String> tabComplete(CommandSender sender, String alias, String[] args)
    {
        // The host's default: names of the online players that start with the last argument.
        List<String> names = new ArrayList<>();
        // No arguments list every online player here, unlike Bukkit, which returns an empty list
        // and also filters by canSee and sorts.
        String last = args.length == 0 ? "" : args[args.length - 1].toLowerCase();
        for (Player player : sender.getServer().getOnlinePlayers())
            if (player.getName().toLowerCase().startsWith(last))
                names.add(player.getName());
        return names;
    }

    public String getName()
    {
        return name;
    }

    public String getDescription()
    {
        return description;
    }

    public Command setDescription(String description)
    {
        this.description = description;
        return this;
    }

    public Command setUsage(String usage)
    {
        this.usageMessage = usage;
        return this;
    }

    public List<String> getAliases()
    {
        return aliases;
    }

    public Command setAliases(List<String> aliases)
    {
        this.aliases = aliases;
        return this;
    }

    public void setPermission(String permission)
    {
        this.permission = permission;
    }

    public boolean testPermission(CommandSender target)
    {
        // Bukkit splits the permission on ';' and passes on any part; this stub tests it whole.
        if (permission == null || permission.isEmpty() || target.hasPermission(permission))
            return true;
        target.sendMessage("\u00A7cI'm sorry, but you do not have permission to perform this command.");
        return false;
    }
}
