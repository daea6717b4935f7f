/*
 * Handles the "/cinematic" command and its tab completion: loadSubCommands builds the subcommands,
 * indexed by their leading label, and onCommand looks one up by the first word, applies console
 * and permission checks, then hands off to Subcommand for argument validation and its action.
 * loadSubCommands must run before dispatch, or every lookup fails and help shows nothing. A static
 * map of pending inputs, keyed by player, lets other code park a callback with addCmdEditInput.
 * The player's next "/cinematic input ..." feeds its words to that callback and clears it. Help
 * output is paged and grouped by chapter.
 */
package dev.lone.cinematicstudio.commandhandler;

import dev.lone.cinematicstudio.api.events.CutscenePlayEvent;
import dev.lone.cinematicstudio.api.events.CutsceneStopEvent;
import dev.lone.cinematicstudio.cutscene.CutsceneInstance;
import dev.lone.cinematicstudio.cutscene.CutsceneManager;
import dev.lone.cinematicstudio.datahandler.DataHandler;
import dev.lone.cinematicstudio.datahandler.DataPath;
import dev.lone.cinematicstudio.main.ErrorHandler;
import dev.lone.cinematicstudio.main.Settings;
import dev.lone.cinematicstudio.uibuilder.CutsceneEditor;
import dev.lone.cinematicstudio.uibuilder.CutscenePickerMenu;
import dev.lone.cinematicstudio.utils.ListUtil;
import dev.lone.cinematicstudio.utils.Utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.WeakHashMap;
import java.util.function.Consumer;
import java.util.function.Function;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabExecutor;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;

public class MasterCommand implements CommandExecutor, TabExecutor
{
    /**
     * Permission nodes are this prefix, a dot and a subcommand's suffix, e.g.
     * "zenvora.command.admin.play"; "zenvora.*" grants all of them.
     */
    public static String MAIN_PLUGIN_PERMISSION_PREFIX = "zenvora";
    /**
     * At most one pending input per player, since a new put replaces the old one. Weak keys let an
     * entry disappear once its Player object is no longer otherwise referenced.
     */
    private static final WeakHashMap DYNAMIC_COMMAND_INPUTS = new WeakHashMap();

    /**
     * A LinkedHashMap, so values iterate in registration order, which the help listing relies on
     * within a chapter.
     */
    private final HashMap subcommands_byLabel = new LinkedHashMap();

    public static double getDefaultDouble(String[] args, int index, double defaultValue)
    {
        return Utils.getDefaultDouble(args, index, defaultValue);
    }

    /**
     * Closing the inventory first takes the player out of any open menu, so they can type the
     * command; any earlier pending input is overwritten.
     */
    public static void addCmdEditInput(Player player, DynamicCommandInput input)
    {
        player.closeInventory();
        player.sendMessage(ChatColor.GRAY + "(Write " + ChatColor.AQUA + "/cinematic input cancel" + ChatColor.GRAY + " to cancel)");
        DYNAMIC_COMMAND_INPUTS.put(player, input);
    }

    /**
     * Case-sensitive substring match that keeps list order; an empty phrase matches every entry.
     */
    public static List getContainedWords(List list, String phrase)
    {
        List matches = new ArrayList();

        for (String name : (List<String>) list)
            if (name.contains(phrase))
                matches.add(name);

        return matches;
    }

    public void register()
    {
        // Both roles go to this object, so execution and suggestions share the same pending-input
        // map.
        Bukkit.getPluginCommand("cinematic").setExecutor(this);
        Bukkit.getPluginCommand("cinematic").setTabCompleter(this);
    }

    public void loadSubCommands()
    {
        // Clearing first makes a reload replace the previous set instead of merging into it.
        subcommands_byLabel.clear();
        this.registerSubcommand(new Subcommand("command.admin.help", Settings.COMMAND_CATEGORIES[0], false, true, 1, (sender, args) ->
        {
            try
            {
                // A missing page word gives 0, and the clamps below turn that into 1; e.g. "help
                // 7" with one page shows page 1.
                int page = args.length <= 1 ? 0 : Integer.parseInt(args[1]);
                if (page < 1)
                    page = 1;

                int maxPages = this.getMaxPages();
                if (page > maxPages)
                    page = maxPages;

                this.sendHelpMessage(sender, page);
            }
            catch (Exception ex)
            {
                ErrorHandler.handleError(ex);
            }
        }, new Argument("help"),
                new Argument(ArgumentType.INTEGER, "page")));
        this.registerSubcommand(new Subcommand("command.admin.edit", Settings.COMMAND_CATEGORIES[1], false, false, 1, (sender, args) ->
        {
            try
            {
                // The cast holds because this subcommand is not console-enabled and onCommand
                // rejects non-player senders for it.
                Player player = (Player) sender;
                // With no cutscene name, the picker menu opens at its first page instead.
                if (args.length == 1)
                {
                    CutscenePickerMenu.getMenu(player, 0);
                    return;
                }

                String cutscene = args[1];
                DataPath file = new DataPath(cutscene, Settings.PATH_TO_CUTSCENES);
                if (!DataHandler.checkIfFileExists(file))
                {
                    player.sendMessage(ChatColor.RED + ("" + ChatColor.BOLD) + "Sorry, that cutscene couldn't be found. Make sure the capitalization is exactly right.");
                    return;
                }

                int page = 0;
                // The editor reopens at the last page this player viewed only if that was for the
                // same cutscene name, compared ignoring case.
                if (CutsceneEditor.prevPage.containsKey(player.getUniqueId()) && CutsceneEditor.prevPageFile.get(player.getUniqueId()).equalsIgnoreCase(cutscene))
                    page = CutsceneEditor.prevPage.get(player.getUniqueId());

                CutsceneEditor.getMenu(player, cutscene, page);
            }
            catch (Exception ex)
            {
                ErrorHandler.handleError(ex);
            }
        }, new Argument("edit"),
                new Argument(ArgumentType.STRING, "cutscene", false)));
        this.registerSubcommand(new Subcommand("command.admin.input", Settings.COMMAND_CATEGORIES[0], false, false, 1, (sender, args) ->
        {
            // Also player-only, so the cast holds and the map lookup uses the Player key.
            Player player = (Player) sender;

            if (!DYNAMIC_COMMAND_INPUTS.containsKey(player))
            {
                sender.sendMessage(ChatColor.GRAY + "No input currently waiting.");
                return;
            }

            // Only an exact lowercase "cancel" cancels; any other text is passed to the pending
            // action.
            if (args.length >= 2 && args[1].equals("cancel"))
            {
                sender.sendMessage(ChatColor.GRAY + "Input cancelled!");
                DYNAMIC_COMMAND_INPUTS.remove(player);
                return;
            }

            // The action receives the whole argument array, with "input" still at index 0. The
            // entry is removed only after the action returns.
            DynamicCommandInput input = (DynamicCommandInput) DYNAMIC_COMMAND_INPUTS.get(player);
            input.action.accept(args);
            DYNAMIC_COMMAND_INPUTS.remove(player);
        }, new Argument("input"),
                new Argument(ArgumentType.STRING, "...various arguments", false)));
        this.registerSubcommand(new Subcommand("command.admin.play", Settings.COMMAND_CATEGORIES[1], false, true, 1, (sender, args) ->
        {
            try
            {
                // The optional third word names the target player, e.g. "play intro Steve"; with
                // only "play intro" the sender itself is the target.
                Player player = getPlayerCmdArg(sender, args, 2);
                if(player == null)
                {
                    return;
                }

                String cutscene = args[1];
                DataPath file = new DataPath(cutscene, Settings.PATH_TO_CUTSCENES);
                if (!DataHandler.checkIfFileExists(file))
                {
                    // This and later feedback goes to the resolved target player, which may differ
                    // from the sender.
                    player.sendMessage(ChatColor.RED + ("" + ChatColor.BOLD) + "Sorry, that cutscene couldn't be found. Make sure the capitalization is exactly right.");
                    return;
                }

                if (CutsceneManager.isInCutscene(player))
                {
                    player.sendMessage(ChatColor.RED + ("" + ChatColor.BOLD) + "Sorry, you are already in a cutscene!");
                    return;
                }

                CutsceneManager.playCutscene(player, file, CutscenePlayEvent.Cause.COMMAND);
            }
            catch (Exception ex)
            {
                ErrorHandler.handleError(ex);
            }
        }, new Argument("play"),
                new Argument(ArgumentType.STRING, "cutscene", true),
                new Argument(ArgumentType.STRING, "player", false)));
        this.registerSubcommand(new Subcommand("command.admin.pause", Settings.COMMAND_CATEGORIES[1], false, true, 1, (sender, args) ->
        {
            try
            {
                // Pause, resume and stop take the player as their second word, since they have no
                // cutscene argument.
                Player player = getPlayerCmdArg(sender, args, 1);
                if(player == null)
                {
                    return;
                }
                // The returned status describes the cutscene before the call: NOT_FOUND, already
                // PAUSED, or RUNNING, which is reported as now paused.
                CutsceneManager.Status status = CutsceneManager.pauseCutscene(player);

                if (status == CutsceneManager.Status.NOT_FOUND)
                {
                    player.sendMessage(ChatColor.RED + ("" + ChatColor.BOLD) + "You aren't currently in a cutscene. Use this command during a cutscene.");
                    return;
                }
                if (status == CutsceneManager.Status.PAUSED)
                {
                    player.sendMessage(ChatColor.RED + ("" + ChatColor.BOLD) + "The cutscene you're currently in is already paused!");
                    return;
                }
                if (status == CutsceneManager.Status.RUNNING)
                    player.sendMessage(ChatColor.GREEN + ("" + ChatColor.BOLD) + "Successfully paused the current cutscene!");
            }
            catch (Exception ex)
            {
                ErrorHandler.handleError(ex);
            }
        }, new Argument("pause")));
        this.registerSubcommand(new Subcommand("command.admin.resume", Settings.COMMAND_CATEGORIES[1], false, true, 1, (sender, args) ->
        {
            try
            {
                Player player = getPlayerCmdArg(sender, args, 1);
                if(player == null)
                {
                    return;
                }

                if (!CutsceneManager.isInCutscene(player))
                {
                    player.sendMessage(ChatColor.RED + ("" + ChatColor.BOLD) + "You aren't currently in a cutscene. Use this command during a cutscene.");
                    return;
                }

                // Present because isInCutscene passed just above; the instance is keyed by the
                // player's UUID.
                CutsceneInstance instance = CutsceneManager.instances.get(player.getUniqueId());
                if (!instance.isPaused())
                {
                    player.sendMessage(ChatColor.RED + ("" + ChatColor.BOLD) + "The cutscene you're currently in isn't paused!");
                    return;
                }

                instance.setIsPaused(false);
                player.sendMessage(ChatColor.GREEN + ("" + ChatColor.BOLD) + "Successfully resumed the current cutscene!");
            }
            catch (Exception ex)
            {
                ErrorHandler.handleError(ex);
            }
        }, new Argument("resume")));
        this.registerSubcommand(new Subcommand("command.admin.stop", Settings.COMMAND_CATEGORIES[1], false, true, 1, (sender, args) ->
        {
            try
            {
                Player player = getPlayerCmdArg(sender, args, 1);
                if(player == null)
                {
                    return;
                }

                if (!CutsceneManager.isInCutscene(player))
                {
                    player.sendMessage(ChatColor.RED + ("" + ChatColor.BOLD) + "You aren't currently in a cutscene. Use this command during a cutscene.");
                    return;
                }

                CutsceneInstance instance = CutsceneManager.instances.get(player.getUniqueId());
                // The stop event is fired after the instance is stopped, with the command given as
                // the cause.
                instance.stopCutscene(false);

                CutsceneStopEvent.call(instance, CutsceneStopEvent.Cause.COMMAND);

                player.sendMessage(ChatColor.GREEN + ("" + ChatColor.BOLD) + "Successfully stopped the current cutscene!");
            }
            catch (Exception ex)
            {
                ErrorHandler.handleError(ex);
            }
        }, new Argument("stop")));
    }

    /**
     * Returns the target player for a subcommand, or null after messaging the sender why there is
     * none. A player name is read only when the argument count is exactly one past playerArgPos;
     * otherwise the sender must itself be a player. E.g. with playerArgPos 1, "stop Alex" targets
     * Alex, while "stop" targets the sender.
     */
    private Player getPlayerCmdArg(CommandSender sender, String[] args, int playerArgPos)
    {
        Player player = null;
        if (args.length == playerArgPos + 1)
        {
            player = Bukkit.getPlayer(args[playerArgPos]);
            if (player == null)
            {
                sender.sendMessage(ChatColor.RED + ("" + ChatColor.BOLD) + "Player is offline: " + ChatColor.YELLOW + args[playerArgPos]);
                return null;
            }
        }
        else if (!(sender instanceof Player))
        {
            sender.sendMessage(ChatColor.RED + ("" + ChatColor.BOLD) + "Can be executed by players only. Specify a player if you want to play the cutscene for another player.");
            return null;
        }
        else
        {
            player = (Player) sender;
        }
        return player;
    }

    private void registerSubcommand(Subcommand subcommand)
    {
        // Only subcommands whose first argument is a LABEL are indexed; others are dropped without
        // notice. A repeated label replaces the earlier subcommand but keeps its original position
        // in the map.
        Argument firstArg = subcommand.getArgument(0);
        if (firstArg == null || firstArg.getType() != ArgumentType.LABEL)
            return;
        this.subcommands_byLabel.put(firstArg.getLabel(), subcommand);
    }

    /**
     * Returning false tells Bukkit the command failed, which happens for an unknown first word, a
     * console sender on a player-only subcommand, or failed validation.
     */
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
    {
        if (args.length == 0)
        {
            this.sendHelpMessage(sender, 1);
            return true;
        }

        String firstArg = args[0];

        // This lookup is case-sensitive, even though Subcommand later compares labels ignoring
        // case.
        Subcommand subcommand = (Subcommand) this.subcommands_byLabel.get(firstArg);
        if (subcommand == null)
            return false;

        if (!subcommand.canConsole() && !(sender instanceof Player))
            return false;

        if (subcommand.getPermissionSuffix() != null)
        {
            // Groups as (op check passed && specific node) || wildcard. So zenvora.*
            // grants every subcommand, even when requiresOp is set and the sender isn't op.
            if ((!subcommand.requiresOp() || sender.isOp()) && sender.hasPermission(MAIN_PLUGIN_PERMISSION_PREFIX + "." + subcommand.getPermissionSuffix()) || sender.hasPermission(MAIN_PLUGIN_PERMISSION_PREFIX + ".*"))
                return subcommand.checkPlayerExecutes(sender, args);
            sender.sendMessage(ChatColor.RED + "Invalid Permissions");
            return false;
        }

        // A null suffix means no permission check at all.
        return subcommand.checkPlayerExecutes(sender, args);
    }

    private void sendHelpMessage(CommandSender sender, int page)
    {
        // The visibility rules below mirror the checks in onCommand, so the list shows only
        // subcommands this sender could run.
        boolean isConsole = !(sender instanceof Player);
        sender.sendMessage("");
        sender.sendMessage("" + ChatColor.GOLD + ("                   ") + "Cutscene Studio");
        sender.sendMessage(ChatColor.GRAY + ("" + page) + "/" + this.getMaxPages());
        sender.sendMessage("");

        // A chapter header is printed whenever the chapter differs from the previous shown
        // entry's. Entries are grouped by chapter, in registration order within one.
        String currentChapter = null;
        int subcommandIndex = 0;
        List<Subcommand> subcommands = new ArrayList<>(this.subcommands_byLabel.values());
        // A chapter absent from COMMAND_CATEGORIES gets index -1 and sorts ahead of all listed
        // chapters.
        subcommands.sort(Comparator.comparingInt(subcommand -> List.of(Settings.COMMAND_CATEGORIES).indexOf(subcommand.getChapter())));

        for (Subcommand subcommand : subcommands)
        {
            // Skip subcommands of other pages, ones the sender lacks permission for, and player-only ones for the console
            if (subcommand.getPage() != page
                    || subcommand.getPermissionSuffix() != null
                    && (subcommand.requiresOp() && !sender.isOp() || !sender.hasPermission(MAIN_PLUGIN_PERMISSION_PREFIX + "." + subcommand.getPermissionSuffix()))
                    && !sender.hasPermission(MAIN_PLUGIN_PERMISSION_PREFIX + ".*")
                    || isConsole && !subcommand.canConsole())
                continue;

            if (currentChapter == null || !currentChapter.equals(subcommand.getChapter()))
            {
                sender.sendMessage("");
                sender.sendMessage(ChatColor.RED + ("" + ChatColor.BOLD) + subcommand.getChapter());
                currentChapter = subcommand.getChapter();
            }

            // Counts only entries actually shown, so numbering restarts from 1 on each page.
            ++subcommandIndex;
            StringBuilder command = new StringBuilder();

            // Builds the usage line: labels as is, required arguments in <>, optional ones in [].
            // For example, play gives " play <cutscene> [player]".
            for (int i = 0; i < subcommand.getArgumentCount(); ++i)
            {
                Argument argument = subcommand.getArgument(i);
                if (argument == null)
                    break;

                if (argument.getType() == ArgumentType.LABEL)
                    command.append(" ").append(argument.getLabel());
                else if (argument.isRequired())
                    command.append(" <").append(argument.getDescription()).append(">");
                else
                    command.append(" [").append(argument.getDescription()).append("]");
            }

            sender.sendMessage(ChatColor.GRAY + ("#") + ChatColor.WHITE + subcommandIndex + ": /" + ChatColor.YELLOW + "cinematic" + ChatColor.GRAY + (command));
        }
    }

    /**
     * Returns the highest page number of any registered subcommand, or 0 when none are registered.
     */
    public int getMaxPages()
    {
        int maxPage = 0;
        for (Subcommand subcommand : (Collection<Subcommand>) this.subcommands_byLabel.values())
        {
            if (subcommand.getPage() > maxPage)
                maxPage = subcommand.getPage();
        }

        return maxPage;
    }

    public List onTabComplete(CommandSender sender, Command cmd, String alias, String[] args)
    {
        // Only a Player can have an entry, so console senders always get null here.
        DynamicCommandInput input = (DynamicCommandInput) DYNAMIC_COMMAND_INPUTS.get(sender);

        if (args.length == 1)
        {
            // A fresh mutable copy, because "input" may be inserted at the front when this sender
            // has a pending input.
            List list = new ArrayList(List.of("edit", "play", "pause", "resume", "stop"));

            if (input != null)
                list.add(0, "input");
            return list;
        }
        if (args.length >= 2)
        {
            if (args[0].equals("edit")
                    || args[0].equals("play")
                    || args[0].equals("stop")
                    || args[0].equals("pause"))
            {
                // The second word completes cutscene file names from the first cutscene folder;
                // the word getPlayerCmdArg reads (second for stop and pause, else third) completes
                // online player names.
                if (args.length == (args[0].equals("stop") || args[0].equals("pause") ? 2 : 3))
                {
                    // The player-name check comes first, so for stop and pause the second word
                    // completes player names, and cutscene names are offered only for edit and
                    // play.
                    return this.getAllPlayersNames();
                }
                else if (args.length == 2)
                {
                    return DataHandler.getAllFilesNamesInDir(Settings.PATH_TO_CUTSCENES[0], false);
                }
            }
            else if (args[0].equals("input"))
            {

                if (sender instanceof Player && input != null)
                {
                    // The callback sees all typed words; a null result falls through to the
                    // default below.
                    List autocomplete = (List) input.autocomplete.apply(args);
                    if (autocomplete != null)
                        return autocomplete;
                }
            }
        }

        // The fallback is a one-element list holding an empty string.
        return List.of("");
    }

    private List getAllPlayersNames()
    {
        // Collects the names of all currently online players.
        return ListUtil.collect(Bukkit.getOnlinePlayers(), HumanEntity::getName);
    }

    /**
     * Callback pair parked by addCmdEditInput and consumed by the "input" subcommand.
     */
    public static class DynamicCommandInput
    {
        /**
         * Run once with the full argument array of the player's "/cinematic input ..." command.
         */
        public Consumer action;
        /**
         * Called during tab completion with the typed arguments; it may return null to fall back
         * to the default suggestion.
         */
        public Function autocomplete;

        public DynamicCommandInput(Consumer action, Function autocomplete)
        {
            this.action = action;
            this.autocomplete = autocomplete;
        }
    }
}
