/*
 * Builds the chest menus that edit one cutscene file, which holds five parallel string lists, and
 * writes each answer back into that file. getMenu reloads the file on every call and lays out one
 * column per node: a clock on the top row and the four lanes below it. Each click either changes
 * the lists through changeLists and reopens the menu, or asks for a chat command or a location
 * whose callback writes the change and then reopens. The lists must keep equal lengths, because a
 * lane read at a node index throws when that lane is shorter than Timeline. The settings menu
 * instead writes keys straight into the loaded FileConfiguration and saves it.
 */
package dev.lone.cinematicstudio.uibuilder;

import dev.lone.cinematicstudio.api.events.CutscenePlayEvent;
import dev.lone.cinematicstudio.commandhandler.MasterCommand;
import dev.lone.cinematicstudio.commandhandler.MasterCommand.DynamicCommandInput;
import dev.lone.cinematicstudio.cutscene.CutsceneManager;
import dev.lone.cinematicstudio.datahandler.DataHandler;
import dev.lone.cinematicstudio.datahandler.DataPath;
import dev.lone.cinematicstudio.main.LocationSerializer;
import dev.lone.cinematicstudio.main.Settings;
import dev.lone.cinematicstudio.nms.effects.NmsManager;
import dev.lone.cinematicstudio.recording.RecordSession;
import dev.lone.cinematicstudio.ui.MasterUI;
import dev.lone.cinematicstudio.ui.PlayerInputLocation;
import dev.lone.cinematicstudio.utils.Scheduler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.WeatherType;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

/**
 * The editor of one cutscene file. Each page shows 9 nodes as columns: the wait ticks on top, then
 * the camera, NPC, effects and sound entries, in the grammar that CutsceneInstance reads. A click
 * on an empty entry sets it, a click on a set entry clears it to "Empty".
 */
public class CutsceneEditor
{
    /**
     * Index 0 holds each node's wait in ticks, and the rest are the lanes. addNode, deleteNode and
     * CutscenePickerMenu change all five together.
     */
    static final String[] LISTS = {"Timeline", "cameraTimeline", "npcTimeline", "effectsTimeline", "soundsTimeline"};
    /**
     * The four lanes below Timeline, top to bottom in the menu.
     */
    private static final String[] LANES = Arrays.copyOfRange(LISTS, 1, LISTS.length);
    /**
     * Matched to LANES by index, so lane i shows LANE_ITEMS[i] once it is set.
     */
    private static final Material[] LANE_ITEMS = {Material.ENDER_EYE, Material.ARMOR_STAND, Material.BLAZE_POWDER, Material.NOTE_BLOCK};
    /**
     * One chest row is 9 slots wide, so page p shows nodes 9p to 9p+8.
     */
    private static final int NODES_PER_PAGE = 9;
    /**
     * Offered as completions, and also used by effectEntry to accept the types that end in a ';'
     * entry.
     */
    private static final List<String> EFFECT_TYPES = List.of("Message", "ActionBar", "Title", "Command", "Effect", "Time", "Weather");
    private static final List<String> PARTICLE_EFFECTS = List.of("LightningStrike", "GreenSmoke", "Smoke", "Fire", "Hearts", "Damage", "Notes");
    private static final List<String> NPC_ACTIONS = List.of("SwingArm", "Move", "ToggleSneaking", "ToggleSwimming", "ToggleFlying", "Recording");

    // The page and cutscene each player saw last, for "/cinematic edit <name>" and openPrevMenu.
    public static Map<UUID, Integer> prevPage = new HashMap<>();
    /**
     * getMenu always writes both maps together, so openPrevMenu only needs to check this one.
     */
    public static Map<UUID, String> prevPageFile = new HashMap<>();

    /**
     * Does nothing for a player who has never opened an editor.
     */
    public static void openPrevMenu(Player player)
    {
        if (prevPageFile.containsKey(player.getUniqueId()))
            getMenu(player, prevPageFile.get(player.getUniqueId()), prevPage.get(player.getUniqueId()));
    }

    public static void getMenu(Player player, String cutscene, int page)
    {
        // Saved before the build, so the page and file are remembered even if building the menu
        // throws.
        prevPage.put(player.getUniqueId(), page);
        prevPageFile.put(player.getUniqueId(), cutscene);
        DataPath path = new DataPath(cutscene, Settings.PATH_TO_CUTSCENES);
        // Loaded again on each call, so changes saved by changeLists show after a reopen.
        FileConfiguration file = DataHandler.getFile(path);
        List<String> timeline = file.getStringList("Timeline");

        // The 54 slots are six rows: row 0 holds clocks, rows 1 to 4 hold the lanes and row 5
        // holds the buttons.
        MasterUI menu = new MasterUI(cutscene + " - page " + (page + 1), 54, player);
        // The length of Timeline sets the node count. With 20 nodes, page 1 shows nodes 9 to 17
        // and page 2 shows only 18 and 19.
        for (int column = 0; column < NODES_PER_PAGE && page * NODES_PER_PAGE + column < timeline.size(); column++)
        {
            int node = page * NODES_PER_PAGE + column;
            menu.addItem(column, Material.CLOCK, ChatColor.GOLD + "Node " + node,
                    List.of(ChatColor.GRAY + "Wait: " + timeline.get(node) + " ticks", ChatColor.GRAY + "Left click: set the wait", ChatColor.GRAY + "Right click: delete the node"),
                    (ui, click) ->
                    {
                        if (click.isRightClick())
                        {
                            // Removes the index from all five lists. If it was the only node on
                            // this page, the reopened page shows no columns.
                            deleteNode(path, node);
                            getMenu(player, cutscene, page);
                            return;
                        }
                        // Sending the number through parseInt stores it in plain form, so "020" is
                        // saved as "20".
                        askInput(player, cutscene, page, "<ticks>", args -> setEntry(path, "Timeline", node, String.valueOf(Integer.parseInt(args[1]))), args -> List.of());
                    });
            for (int lane = 0; lane < LANES.length; lane++)
            {
                String laneName = LANES[lane];
                // Expects this lane to be at least as long as Timeline.
                String entry = file.getStringList(laneName).get(node);
                boolean empty = entry.equalsIgnoreCase("Empty");
                List<String> lore = entry.startsWith("Recording,") ? List.of(ChatColor.WHITE + entry, ChatColor.GRAY + "Right click: record it") : List.of(ChatColor.WHITE + entry);
                // The slot is the row below the clock for this lane. For example, camera (lane 0)
                // at column 3 uses slot (0+1)*9+3 = 12.
                menu.addItem((lane + 1) * 9 + column, empty ? Material.GRAY_STAINED_GLASS_PANE : LANE_ITEMS[lane],
                        ChatColor.YELLOW + laneName.replace("Timeline", "") + " " + node, lore, (ui, click) ->
                        {
                            // entry and empty are captured when the menu is built, so a click acts
                            // on the state shown, not on the file as it is now.
                            if (empty)
                            {
                                editEntry(player, cutscene, page, path, laneName, node);
                                return;
                            }
                            // A right click on a Recording entry records what it plays.
                            if (click.isRightClick() && entry.startsWith("Recording,"))
                            {
                                player.closeInventory();
                                // Recording entries are "Recording,<spawn node>,<own node>" as
                                // written by npcEntry, so index 2 is this entry's own node.
                                RecordSession.start(player, cutscene, Integer.parseInt(entry.split(",")[2]));
                                return;
                            }
                            // Any other click on a set entry, whatever the button, clears it.
                            setEntry(path, laneName, node, "Empty");
                            getMenu(player, cutscene, page);
                        });
            }
        }

        if (page > 0)
            menu.addItem(45, Material.ARROW, ChatColor.GRAY + "Previous page", (ui, click) -> getMenu(player, cutscene, page - 1));
        menu.addItem(47, Material.EMERALD, ChatColor.GREEN + "Add a node", (ui, click) ->
        {
            addNode(path);
            // timeline was read before addNode, so its size is the new node's index. With 9 nodes,
            // the new node 9 opens page 9/9 = 1.
            getMenu(player, cutscene, timeline.size() / NODES_PER_PAGE);
        });
        menu.addItem(49, Material.LIME_DYE, ChatColor.GREEN + "Play", (ui, click) ->
        {
            player.closeInventory();
            // The player is taken out of the menu before playback begins.
            CutsceneManager.playCutscene(player, path, CutscenePlayEvent.Cause.EDITOR);
        });
        menu.addItem(51, Material.COMPARATOR, ChatColor.AQUA + "Settings", (ui, click) -> getSettingsMenu(player, cutscene, page));
        // The button only appears when nodes exist past this page. With exactly 9 nodes, page 0
        // gets none, since 9 < 9 is false.
        if ((page + 1) * NODES_PER_PAGE < timeline.size())
            menu.addItem(53, Material.ARROW, ChatColor.GRAY + "Next page", (ui, click) -> getMenu(player, cutscene, page + 1));
    }

    /**
     * Region trigger corners, multiple, Triggers.OnJoin, showPumpkin and endTpLocation. As in the
     * editor, a click sets what is unset and clears what is set.
     */
    public static void getSettingsMenu(Player player, String cutscene, int page)
    {
        DataPath path = new DataPath(cutscene, Settings.PATH_TO_CUTSCENES);
        FileConfiguration file = DataHandler.getFile(path);
        MasterUI menu = new MasterUI(cutscene + " - settings", 27, player);

        menu.addItem(10, Material.GOLDEN_AXE, ChatColor.YELLOW + "Region trigger",
                List.of(ChatColor.WHITE + file.getString("Region Trigger.pos1", "none"), ChatColor.WHITE + file.getString("Region Trigger.pos2", "none")), (ui, click) ->
                {
                    // Only pos1 decides between setting and clearing. Clearing drops the whole
                    // section, multiple included.
                    if (file.contains("Region Trigger.pos1"))
                    {
                        file.set("Region Trigger", null);
                        saveAndReopen(player, cutscene, page, file, path);
                        return;
                    }
                    // The two corners are asked in turn. Scheduler.sync starts the second prompt
                    // in a later server tick, after the first callback returns.
                    askLocation(player, "first corner", first -> Scheduler.sync(() ->
                            askLocation(player, "second corner", second ->
                            {
                                file.set("Region Trigger.pos1", LocationSerializer.fromLocation(first));
                                file.set("Region Trigger.pos2", LocationSerializer.fromLocation(second));
                                // Makes sure multiple is present and keeps any value it already
                                // has.
                                file.set("Region Trigger.multiple", file.getString("Region Trigger.multiple", "false"));
                                saveAndReopen(player, cutscene, page, file, path);
                            })));
                });
        // Stored as the string "true" or "false", not as a boolean, and compared without regard to
        // case.
        boolean multiple = file.getString("Region Trigger.multiple", "false").equalsIgnoreCase("true");
        menu.addItem(11, Material.REPEATER, ChatColor.YELLOW + "Region plays more than once: " + multiple, (ui, click) ->
        {
            file.set("Region Trigger.multiple", String.valueOf(!multiple));
            saveAndReopen(player, cutscene, page, file, path);
        });
        String onJoin = file.getString("Triggers.OnJoin", "Never");
        menu.addItem(12, Material.OAK_DOOR, ChatColor.YELLOW + "Play on join: " + onJoin, (ui, click) ->
        {
            // Cycles Never, then Always, then Once. Once, or any other value, sets null, which
            // removes the key, so it reads back as Never.
            file.set("Triggers.OnJoin", onJoin.equalsIgnoreCase("Never") ? "Always" : onJoin.equalsIgnoreCase("Always") ? "Once" : null);
            saveAndReopen(player, cutscene, page, file, path);
        });
        // Unlike multiple, this is stored as a real boolean.
        boolean showPumpkin = file.getBoolean("showPumpkin", false);
        menu.addItem(14, Material.CARVED_PUMPKIN, ChatColor.YELLOW + "Pumpkin overlay: " + showPumpkin, (ui, click) ->
        {
            file.set("showPumpkin", !showPumpkin);
            saveAndReopen(player, cutscene, page, file, path);
        });
        menu.addItem(15, Material.ENDER_PEARL, ChatColor.YELLOW + "Teleport at the end",
                List.of(ChatColor.WHITE + (file.contains("endTpLocation") ? file.getString("endTpLocation.world") + "," + file.getDouble("endTpLocation.x", 0) + "," + file.getDouble("endTpLocation.y", 0) + "," + file.getDouble("endTpLocation.z", 0) : "to the start")), (ui, click) ->
                {
                    // The section's presence decides the click. The lore shows only world,x,y,z,
                    // although yaw and pitch are stored too.
                    if (file.contains("endTpLocation"))
                    {
                        file.set("endTpLocation", null);
                        saveAndReopen(player, cutscene, page, file, path);
                        return;
                    }
                    askLocation(player, "end location", location ->
                    {
                        file.set("endTpLocation.world", location.getWorld().getName());
                        file.set("endTpLocation.x", location.getX());
                        file.set("endTpLocation.y", location.getY());
                        file.set("endTpLocation.z", location.getZ());
                        file.set("endTpLocation.yaw", location.getYaw());
                        file.set("endTpLocation.pitch", location.getPitch());
                        saveAndReopen(player, cutscene, page, file, path);
                    });
                });
        // Goes back to the editor page the settings were opened from.
        menu.addItem(22, Material.ARROW, ChatColor.GRAY + "Back", (ui, click) -> getMenu(player, cutscene, page));
    }

    /**
     * Saves the file, then rebuilds the settings menu, which loads the file again.
     */
    private static void saveAndReopen(Player player, String cutscene, int page, FileConfiguration file, DataPath path)
    {
        DataHandler.saveFile(file, path);
        getSettingsMenu(player, cutscene, page);
    }

    private static void editEntry(Player player, String cutscene, int page, DataPath path, String lane, int node)
    {
        // Dispatches on the lane name. A name not listed here does nothing.
        switch (lane)
        {
            case "cameraTimeline":
                // world,x,y,z,pitch,yaw, then the unread field 6, teleport, the unread field 8, the
                // speed (the move to this spot lasts the node's wait) and smooth, off.
                askLocation(player, "camera position", location ->
                {
                    // The wait is read when the location arrives, not when the menu was built.
                    // Changing the wait later does not update this entry.
                    String wait = DataHandler.getFile(path).getStringList("Timeline").get(node);
                    setEntry(path, lane, node, LocationSerializer.fromLocation(location) + ",0,false,0," + wait + ",false");
                    getMenu(player, cutscene, page);
                });
                break;
            case "soundsTimeline":
                // args[0] is the command's own word and args[1] the first word of the answer.
                // "<sound> 1 0.5" is stored as "Sound,<sound>,1,0.5", with volume and pitch not
                // checked.
                askInput(player, cutscene, page, "<sound> [volume] [pitch] | StopSound", args -> setEntry(path, lane, node,
                        args[1].equalsIgnoreCase("StopSound") ? "StopSound" : "Sound," + String.join(",", Arrays.copyOfRange(args, 1, args.length))),
                        args -> args.length == 2 ? withFirst("StopSound", NmsManager.getAdapter().getSoundNames()) : List.of());
                break;
            case "effectsTimeline":
                askInput(player, cutscene, page, "Message|ActionBar|Command <text> | Title <ticks> <title>;<subtitle> | Effect <type> | Time <ticks> | Weather <type>",
                        args -> setEntry(path, lane, node, effectEntry(player, args)), args ->
                        {
                            if (args.length == 2)
                                return EFFECT_TYPES;
                            // Third-word completions depend on the type chosen in the second word.
                            if (args.length == 3 && args[1].equalsIgnoreCase("Effect"))
                                return PARTICLE_EFFECTS;
                            if (args.length == 3 && args[1].equalsIgnoreCase("Weather"))
                                return Arrays.stream(WeatherType.values()).map(Enum::name).toList();
                            return List.of();
                        });
                break;
            case "npcTimeline":
                askInput(player, cutscene, page, "Spawn <entity type> [name] | <spawn node> SwingArm|Move <speed>|ToggleSneaking|ToggleSwimming|ToggleFlying|Recording",
                        args -> setEntry(path, lane, node, npcEntry(player, args, node)), args ->
                        {
                            if (args.length == 2)
                                return List.of("Spawn");
                            // For Spawn, the second word completes entity types. Otherwise the
                            // second word is a spawn node and the third completes actions.
                            if (args.length == 3)
                                return args[1].equalsIgnoreCase("Spawn") ? NmsManager.getAdapter().getEntityTypeNames() : NPC_ACTIONS;
                            return List.of();
                        });
                break;
        }
    }

    /**
     * Message, ActionBar, Command and Title are split on ';' and may hold no ',' (written as
     * {comma_char}); Effect, Time and Weather are split on ','. An Effect plays where the player
     * stands.
     */
    private static String effectEntry(Player player, String[] args)
    {
        String type = args[1];
        // A Title's text follows its ticks.
        String text = String.join(" ", Arrays.copyOfRange(args, type.equalsIgnoreCase("Title") ? 3 : 2, args.length)).replace(",", "{comma_char}");
        if (type.equalsIgnoreCase("Title"))
            return "Title;" + Integer.parseInt(args[2]) + ";" + (text.contains(";") ? text : text + "; ");
        if (type.equalsIgnoreCase("Effect"))
            return "Effect," + args[2] + "," + LocationSerializer.fromLocation(player.getLocation());
        if (type.equalsIgnoreCase("Time"))
            return "Time," + Integer.parseInt(args[2]);
        // WeatherType.valueOf throws on an unknown name. "clear" becomes "Weather,CLEAR".
        if (type.equalsIgnoreCase("Weather"))
            return "Weather," + WeatherType.valueOf(args[2].toUpperCase()).name();
        // Only Message, ActionBar and Command get here. This check is case-sensitive, unlike those
        // above, so "message" is refused.
        if (!EFFECT_TYPES.contains(type))
            throw new IllegalArgumentException("Unknown effect: " + type);
        return type + ";" + text;
    }

    /**
     * A Spawn stands where the player stands, with no equipment and the viewer's skin. Actions
     * name the node of their Spawn; a Move walks to where the player stands; a Recording plays
     * the recording numbered by its own node.
     */
    private static String npcEntry(Player player, String[] args, int node)
    {
        Location location = player.getLocation();
        String position = location.getX() + "," + location.getY() + "," + location.getZ();
        if (args[1].equalsIgnoreCase("Spawn"))
        {
            // Drops any namespace before ':'. "minecraft:zombie" becomes "zombie", and with no ':'
            // the index is -1+1 = 0, so the whole word is kept.
            EntityType type = EntityType.fromName(args[2].substring(args[2].indexOf(':') + 1));
            // With no name given, the literal text "null" is stored.
            String name = args.length > 3 ? args[3] : "null";
            return "Spawn," + name + ",AIR,AIR,AIR,AIR,AIR," + location.getWorld().getName() + "," + position + "," + location.getYaw() + "," + location.getPitch() + ",0,null,null,AIR," + type.name();
        }
        // At node 7, "3 Recording" gives "Recording,3,7", and the editor's right click then reads
        // the 7.
        if (args[2].equalsIgnoreCase("Recording"))
            return "Recording," + Integer.parseInt(args[1]) + "," + node;
        // The action name is not checked against NPC_ACTIONS. "3 SwingArm" gives
        // "Action,3,SwingArm".
        String entry = "Action," + Integer.parseInt(args[1]) + "," + args[2];
        if (args[2].equalsIgnoreCase("Move"))
            return entry + "," + Double.parseDouble(args[3]) + "," + position;
        return entry;
    }

    /**
     * Copies the names, so the list passed in is left unchanged.
     */
    private static List<String> withFirst(String first, List names)
    {
        List<String> list = new ArrayList<>(names);
        list.add(0, first);
        return list;
    }

    /**
     * The answer comes through "/cinematic input ..."; the action gets the whole argument array. An
     * answer it cannot read throws and stays pending.
     */
    private static void askInput(Player player, String cutscene, int page, String usage, Consumer<String[]> action, Function<String[], List> completions)
    {
        // The wrapper reopens the editor only after the action returns. An action that throws
        // skips the reopen.
        MasterCommand.addCmdEditInput(player, new DynamicCommandInput((Consumer<String[]>) args ->
        {
            action.accept(args);
            getMenu(player, cutscene, page);
        }, (Function<String[], List>) args -> MasterCommand.getContainedWords(completions.apply(args), args[args.length - 1])));
        player.sendMessage(ChatColor.GRAY + "Write " + ChatColor.AQUA + "/cinematic input " + usage);
    }

    private static void askLocation(Player player, String what, Consumer<Location> action)
    {
        player.closeInventory();
        player.sendMessage(ChatColor.GRAY + "Click to set the " + what + " where you stand (" + ChatColor.AQUA + "cancel" + ChatColor.GRAY + " to cancel)");
        // The location answer is received by PlayerInputLocation, which then calls action.
        new PlayerInputLocation(player, action);
    }

    private static void setEntry(DataPath path, String lane, int node, String entry)
    {
        // Replaces only the given index of one lane, so all lengths stay the same.
        changeLists(path, new String[] {lane}, (name, list) -> list.set(node, entry));
    }

    private static void addNode(DataPath path)
    {
        // Adds one item to every list: a wait of "20" ticks to Timeline and "Empty" to each lane.
        changeLists(path, LISTS, (name, list) -> list.add(name.equals("Timeline") ? "20" : "Empty"));
    }

    private static void deleteNode(DataPath path, int node)
    {
        // remove(int) removes by index, so later nodes shift down. Deleting node 2 of 5 turns the
        // old nodes 3 and 4 into 2 and 3.
        changeLists(path, LISTS, (name, list) -> list.remove(node));
    }

    /**
     * Reads the named lists (empty when absent), changes each and writes the file.
     */
    static void changeLists(DataPath path, String[] names, BiConsumer<String, List<String>> change)
    {
        // Each list is written back into the file in turn, and the file is saved once after all of
        // them.
        FileConfiguration file = DataHandler.getFile(path);
        for (String name : names)
        {
            List<String> list = file.getStringList(name);
            change.accept(name, list);
            file.set(name, list);
        }
        DataHandler.saveFile(file, path);
    }
}
