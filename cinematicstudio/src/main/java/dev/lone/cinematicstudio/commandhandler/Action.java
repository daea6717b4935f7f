package dev.lone.cinematicstudio.commandhandler;

import org.bukkit.command.CommandSender;

/**
 * The body of a subcommand; it receives the whole argument array, the label at index 0.
 */
@FunctionalInterface
public interface Action
{
    void call(CommandSender sender, String[] args);
}
