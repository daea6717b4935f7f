/*
 * Holds one subcommand's declared argument list, along with the permission suffix, chapter and
 * page used for help and access checks. It validates a typed argument array against that list and
 * runs its Action only when every declared argument checked passes.
 */
package dev.lone.cinematicstudio.commandhandler;

import dev.lone.cinematicstudio.utils.Utils;

import org.bukkit.command.CommandSender;

public class Subcommand
{
    private final String permissionSuffix;
    private final String chapter;
    private final boolean requiresOp;
    private final Action action;
    private final Argument[] arguments;
    private final boolean canConsole;
    private final int page;

    public Subcommand(String permissionSuffix, String chapter, boolean requiresOp, boolean canConsole, int page, Action action, Argument... arguments)
    {
        this.permissionSuffix = permissionSuffix;
        this.chapter = chapter;
        this.requiresOp = requiresOp;
        this.action = action;
        this.arguments = arguments;
        this.canConsole = canConsole;
        this.page = page;
    }

    public boolean canConsole()
    {
        return this.canConsole;
    }

    /**
     * Like the other deprecated getters, this returns null for an index past the last argument
     * instead of throwing.
     */
    @Deprecated
    public ArgumentType getArgumentType(int num)
    {
        return this.arguments.length > num ? this.arguments[num].getType() : null;
    }

    public String getChapter()
    {
        return this.chapter;
    }

    public boolean requiresOp()
    {
        return this.requiresOp;
    }

    public int getPage()
    {
        return this.page;
    }

    @Deprecated
    public String getLabel(int num)
    {
        return this.arguments.length > num ? this.arguments[num].getLabel() : null;
    }

    @Deprecated
    public String getDescription(int num)
    {
        return this.arguments.length > num ? this.arguments[num].getDescription() : null;
    }

    public Argument getArgument(int num)
    {
        return this.arguments.length > num ? this.arguments[num] : null;
    }

    public int getArgumentCount()
    {
        return this.arguments.length;
    }

    public String getPermissionSuffix()
    {
        return this.permissionSuffix;
    }

    /**
     * Walks the declared arguments in order against the typed words, which still include the label
     * at index 0. At the first missing word, validation stops and passes only if that argument is
     * optional; later ones are not checked. Extra words beyond the declared arguments are ignored.
     * STRING arguments accept anything. E.g. "help abc" fails the INTEGER check, and "play" alone
     * fails because the cutscene is required; in both cases the action is not run.
     */
    public boolean checkPlayerExecutes(CommandSender sender, String[] args)
    {
        boolean valid = true;

        for (int i = 0; i < this.arguments.length; ++i)
        {
            Argument currentArgument = this.arguments[i];
            if (i >= args.length)
            {
                valid = !currentArgument.isRequired();
                break;
            }

            // Labels compare ignoring case here, unlike the lookup in MasterCommand.
            if (currentArgument.getType() == ArgumentType.LABEL && !args[i].equalsIgnoreCase(currentArgument.getLabel()))
            {
                valid = false;
                break;
            }
            if (currentArgument.getType() == ArgumentType.INTEGER && !Utils.isNumeric(args[i]))
            {
                valid = false;
                break;
            }
            // BOOLEAN accepts only "true" or "false", in any letter case.
            if (currentArgument.getType() == ArgumentType.BOOLEAN && (!args[i].equalsIgnoreCase("true") && !args[i].equalsIgnoreCase("false")))
            {
                valid = false;
                break;
            }
        }

        if (valid)
            this.playerExecutes(sender, args);

        return valid;
    }

    private void playerExecutes(CommandSender sender, String[] arguments)
    {
        this.action.call(sender, arguments);
    }
}
