// Stand-in for the Minecraft server (implements org.bukkit.Server): plug-in loading, commands, events, a scheduler ticked by
// the caller, worlds and players. start() runs it as the CraftBukkit revision named by the system property standin.revision.
package standin;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.data.BlockData;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemFactory;
import org.bukkit.plugin.InvalidPluginException;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.logging.Formatter;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.StreamHandler;

public class StandInServer implements Server
{
    public static final String DEFAULT_REVISION = "v1_16_R3";
    private static final Map<String, String> MINECRAFT_VERSIONS = Map.of(
            "v1_13_R2", "1.13.2", "v1_15_R1", "1.15.2", "v1_16_R3", "1.16.5", "v1_17_R1", "1.17.1",
            "v1_18_R2", "1.18.2", "v1_19_R1", "1.19.2", "v1_19_R2", "1.19.3", "v1_20_R3", "1.20.4");

    private final Logger logger = Logger.getAnonymousLogger();
    private final SimpleCommandMap commandMap = new SimpleCommandMap();
    private final SimplePluginManager pluginManager = new SimplePluginManager(this, commandMap);
    private final StandInScheduler scheduler = new StandInScheduler(this);
    private final StandInConsole console = new StandInConsole(this);
    private final Map<String, World> worlds = new LinkedHashMap<>();
    private final Map<UUID, Player> players = new LinkedHashMap<>();
    private File directory = new File(".");
    private int nextEntityId = 1;
    private boolean running = true;
    private final Set<UUID> playedBefore = new HashSet<>();
    private Scoreboard mainScoreboard;
    private final ScoreboardManager scoreboardManager = new ScoreboardManager()
    {
        @Override
        public Scoreboard getMainScoreboard()
        {
            if (mainScoreboard == null)
                mainScoreboard = createScoreboard();
            return mainScoreboard;
        }

        @Override
        public Scoreboard getNewScoreboard()
        {
            return createScoreboard();
        }
    };

    public StandInServer()
    {
        logger.setUseParentHandlers(false);
        Handler handler = new StreamHandler(System.out, new Formatter()
        {
            @Override
            public String format(LogRecord record)
            {
                StringWriter text = new StringWriter();
                text.append('[').append(record.getLevel().getName()).append("] ").append(ChatColor.stripColor(formatMessage(record))).append('\n');
                if (record.getThrown() != null)
                    record.getThrown().printStackTrace(new PrintWriter(text));
                return text.toString();
            }
        })
        {
            @Override
            public synchronized void publish(LogRecord record)
            {
                super.publish(record);
                flush();
            }
        };
        logger.addHandler(handler);
    }

    /** The CraftBukkit revision this run stands in for: the system property standin.revision, v1_16_R3 if unset. */
    public static String revision()
    {
        return System.getProperty("standin.revision", DEFAULT_REVISION);
    }

    /**
     * Starts a server in the given folder (its plug-ins' data lies in plugins/ there): the revision's
     * org.bukkit.craftbukkit.&lt;rev&gt;.CraftServer where that class exists, else a plain StandInServer.
     */
    public static StandInServer start(File directory)
    {
        StandInServer server;
        try
        {
            server = (StandInServer) Class.forName("org.bukkit.craftbukkit." + revision() + ".CraftServer").getDeclaredConstructor().newInstance();
        }
        catch (ClassNotFoundException ex)
        {
            server = new StandInServer();
        }
        catch (ReflectiveOperationException ex)
        {
            throw new IllegalStateException("Cannot create the CraftServer of " + revision(), ex);
        }
        server.directory = directory;
        server.addWorld("world");
        Bukkit.setServer(server);
        return server;
    }

    /** Makes this revision's player; a revision's CraftServer overrides it to make its CraftPlayer. */
    protected StandInPlayer createPlayer(String name, UUID id)
    {
        return new StandInPlayer(this, name, id);
    }

    /** Makes this revision's world; a revision's CraftServer may override it to make its CraftWorld. */
    protected StandInWorld createWorld(String name)
    {
        return new StandInWorld(this, name);
    }

    /** Makes this revision's scoreboard; a revision's CraftServer may override it to make its CraftScoreboard. */
    protected Scoreboard createScoreboard()
    {
        return new StandInScoreboard();
    }

    public World addWorld(String name)
    {
        return worlds.computeIfAbsent(name, this::createWorld);
    }

    /** A player joins, at the spawn of the first world, as on an offline-mode server. */
    public StandInPlayer join(String name)
    {
        StandInPlayer player = createPlayer(name, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
        player.playedBefore = !playedBefore.add(player.getUniqueId());
        players.put(player.getUniqueId(), player);
        PlayerJoinEvent event = new PlayerJoinEvent(player, ChatColor.YELLOW + name + " joined the game");
        // Only PlayerJoinEvent is called. The real server calls AsyncPlayerPreLoginEvent and
        // PlayerLoginEvent first, so here no plug-in can refuse or delay the join.
        pluginManager.callEvent(event);
        if (event.getJoinMessage() != null && !event.getJoinMessage().isEmpty())
            broadcastMessage(event.getJoinMessage());
        return player;
    }

    /** A player leaves. */
    public void quit(Player player)
    {
        if (!players.containsKey(player.getUniqueId()))
            return;
        PlayerQuitEvent event = new PlayerQuitEvent(player, ChatColor.YELLOW + player.getName() + " left the game");
        pluginManager.callEvent(event);
        players.remove(player.getUniqueId());
        if (player instanceof StandInPlayer)
            ((StandInPlayer) player).online = false;
        if (event.getQuitMessage() != null && !event.getQuitMessage().isEmpty())
            broadcastMessage(event.getQuitMessage());
    }

    /** One server tick: the scheduler runs the tasks that are due. */
    public void tick()
    {
        scheduler.tick();
    }

    /** Loads (without enabling) the plug-in whose plugin.yml and classes the class loader holds. */
    public Plugin loadPlugin(ClassLoader classLoader) throws InvalidPluginException
    {
        return pluginManager.loadPlugin(classLoader, getPluginsFolder());
    }

    public File getPluginsFolder()
    {
        return new File(directory, "plugins");
    }

    public synchronized int nextEntityId()
    {
        return nextEntityId++;
    }

    public boolean isRunning()
    {
        return running;
    }

    @Override
    public String getName()
    {
        // A fixed name that the real CraftBukkit server never reports, so code that branches on
        // the server name takes another path here.
        return "StandIn";
    }

    @Override
    public String getVersion()
    {
        // An unknown revision shows "?" in place of the Minecraft version, which the real server
        // always names.
        return "StandIn (MC: " + MINECRAFT_VERSIONS.getOrDefault(revision(), "?") + ")";
    }

    @Override
    public String getBukkitVersion()
    {
        return MINECRAFT_VERSIONS.getOrDefault(revision(), "?") + "-R0.1-SNAPSHOT";
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers()
    {
        // A snapshot copy, so later joins and quits don't show in it. CraftBukkit returns a live,
        // unmodifiable view of the online players.
        return Collections.unmodifiableList(new ArrayList<>(players.values()));
    }

    @Override
    public Player getPlayer(String name)
    {
        Player found = null;
        String lowerName = name.toLowerCase(Locale.ENGLISH);
        for (Player player : players.values())
        {
            if (player.getName().equalsIgnoreCase(name))
                return player;
            if (player.getName().toLowerCase(Locale.ENGLISH).startsWith(lowerName) && (found == null || player.getName().length() < found.getName().length()))
                found = player;
        }
        return found;
    }

    @Override
    public Player getPlayer(UUID id)
    {
        return players.get(id);
    }

    @Override
    public SimplePluginManager getPluginManager()
    {
        return pluginManager;
    }

    @Override
    public StandInScheduler getScheduler()
    {
        return scheduler;
    }

    @Override
    public World getWorld(String name)
    {
        return worlds.get(name);
    }

    @Override
    public List<World> getWorlds()
    {
        return new ArrayList<>(worlds.values());
    }

    @Override
    public PluginCommand getPluginCommand(String name)
    {
        Command command = commandMap.getCommand(name);
        return command instanceof PluginCommand ? (PluginCommand) command : null;
    }

    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine)
    {
        if (commandMap.dispatch(sender, commandLine))
            return true;
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
        return false;
    }

    /** What the client offers when the player presses tab after typing commandLine (without the slash). */
    public List<String> tabComplete(CommandSender sender, String commandLine)
    {
        return commandMap.tabComplete(sender, commandLine);
    }

    @Override
    public StandInConsole getConsoleSender()
    {
        return console;
    }

    @Override
    public Logger getLogger()
    {
        return logger;
    }

    @Override
    public int broadcastMessage(String message)
    {
        // Every online player and the console get the message with no permission check.
        // CraftBukkit sends it only to senders holding the user broadcast permission.
        for (Player player : players.values())
            player.sendMessage(message);
        console.sendMessage(message);
        return players.size();
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title)
    {
        if (size % 9 != 0 || size < 9 || size > 54)
            throw new IllegalArgumentException("Chests must have a size that is a multiple of 9, between 9 and 54 slots (got " + size + ")");
        // The owner argument is dropped. On CraftBukkit, the inventory's getHolder() returns it.
        return new StandInInventory(size, title);
    }

    @Override
    public ScoreboardManager getScoreboardManager()
    {
        return scoreboardManager;
    }

    @Override
    public ItemFactory getItemFactory()
    {
        // Air gives null as on CraftBukkit, but only player heads get their own meta type here.
        // The real factory gives many materials special metas, such as books, banners, potions and
        // leather armour.
        return material -> material == Material.AIR ? null : material == Material.PLAYER_HEAD ? new StandInSkullMeta() : new StandInItemMeta();
    }

    @Override
    public BlockData createBlockData(Material material)
    {
        return new StandInBlockData(material);
    }

    /** Reads the material from the "minecraft:name[states]" form; the states are not kept. */
    @Override
    public BlockData createBlockData(String data)
    {
        String name = data.replaceFirst("^minecraft:", "").replaceFirst("\\[.*$", "");
        Material material = Material.getMaterial(name.toUpperCase(java.util.Locale.ROOT));
        if (material == null)
            throw new IllegalArgumentException("Could not parse data: " + data);
        return new StandInBlockData(material);
    }

    @Override
    public void shutdown()
    {
        if (!running)
            return;
        running = false;
        // Only the plug-ins are disabled, so players stay in getOnlinePlayers and get no
        // PlayerQuitEvent. The real server kicks them while stopping.
        pluginManager.disablePlugins();
    }
}
