// Stand-in for a connected player of the Minecraft server (implements org.bukkit.entity.Player). Its client side is readable:
// the chat messages, titles, action bars, sounds, particles and packets it received are kept in lists.
package standin;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.WeatherType;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryOpenEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.scoreboard.Scoreboard;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class StandInPlayer extends StandInLivingEntity implements Player
{
    private final String name;
    private final Map<UUID, Set<Plugin>> hiddenPlayers = new HashMap<>();
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean op;
    boolean online = true;
    boolean playedBefore;
    private InventoryView openView;
    private boolean allowFlight;
    private boolean flying;
    private float flySpeed = 0.1f;
    private float walkSpeed = 0.2f;
    private long playerTime;
    private boolean playerTimeRelative = true;
    private WeatherType playerWeather;
    private Scoreboard scoreboard;
    private boolean sneaking;

    /** Chat messages received, in order. */
    public final List<String> messages = new CopyOnWriteArrayList<>();
    /** Titles received (title and subtitle on one line, split by a newline). */
    public final List<String> titles = new CopyOnWriteArrayList<>();
    /** Action bar texts received. */
    public final List<String> actionBars = new CopyOnWriteArrayList<>();
    /** Sounds played to this player, by name. */
    public final List<String> sounds = new CopyOnWriteArrayList<>();
    /** Sounds stopped for this player, by name. */
    public final List<String> stoppedSounds = new CopyOnWriteArrayList<>();
    /** Particles shown to this player, by name. */
    public final List<String> particles = new CopyOnWriteArrayList<>();
    /** Packets delivered to the client (the server internals' packets and ProtocolLib's), in order. */
    public final List<Object> packets = new CopyOnWriteArrayList<>();
    /** Client-side block changes received, as "x,y,z data" (the world's blocks stay as they are). */
    public final List<String> blockChanges = new CopyOnWriteArrayList<>();

    public StandInPlayer(StandInServer server, String name, UUID uuid)
    {
        super(server, EntityType.PLAYER, uuid, server.getWorlds().get(0).getSpawnLocation());
        this.name = name;
        this.scoreboard = server.getScoreboardManager().getMainScoreboard();
    }

    @Override
    public String getName()
    {
        return name;
    }

    @Override
    public String getDisplayName()
    {
        return name;
    }

    @Override
    public boolean isOnline()
    {
        return online;
    }

    @Override
    public PlayerInventory getInventory()
    {
        return inventory;
    }

    @Override
    public InventoryView openInventory(Inventory inventory)
    {
        closeInventory();
        InventoryView view = new StandInInventoryView(this, inventory, this.inventory, inventory instanceof StandInInventory ? ((StandInInventory) inventory).getTitle() : "");
        InventoryOpenEvent event = new InventoryOpenEvent(view);
        server.getPluginManager().callEvent(event);
        if (event.isCancelled())
            return null;
        openView = view;
        return view;
    }

    @Override
    public InventoryView getOpenInventory()
    {
        return openView != null ? openView : new StandInInventoryView(this, new StandInInventory(5, "Crafting"), inventory, "Crafting");
    }

    @Override
    public void closeInventory()
    {
        if (openView == null)
            return;
        server.getPluginManager().callEvent(new InventoryCloseEvent(openView));
        openView = null;
    }

    @Override
    public GameMode getGameMode()
    {
        return gameMode;
    }

    /**
     * Unlike the server, this calls no PlayerGameModeChangeEvent and leaves the flight settings as
     * they are.
     */
    @Override
    public void setGameMode(GameMode mode)
    {
        this.gameMode = mode;
    }

    /**
     * The inherited hasPermission follows this flag alone, so an operator has every permission and
     * others have none, unlike the server, which also honours permission defaults and attachments.
     */
    @Override
    public boolean isOp()
    {
        return op;
    }

    @Override
    public void setOp(boolean value)
    {
        this.op = value;
    }

    @Override
    public boolean isSneaking()
    {
        return sneaking;
    }

    @Override
    public void setSneaking(boolean sneak)
    {
        this.sneaking = sneak;
    }

    @Override
    public void sendBlockChange(Location loc, BlockData block)
    {
        blockChanges.add(loc.getBlockX() + "," + loc.getBlockY() + "," + loc.getBlockZ() + " " + block.getAsString());
    }

    @Override
    public void sendMessage(String message)
    {
        messages.add(message);
    }

    @Override
    public void chat(String message)
    {
        // Unlike the server, a leading slash goes straight to dispatchCommand, with no
        // PlayerCommandPreprocessEvent.
        if (message.startsWith("/"))
        {
            performCommand(message.substring(1));
            return;
        }
        // Only AsyncPlayerChatEvent is called here, while the server also calls the deprecated
        // PlayerChatEvent when it has listeners.
        Set<Player> recipients = new LinkedHashSet<>(server.getOnlinePlayers());
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(false, this, message, recipients);
        server.getPluginManager().callEvent(event);
        if (event.isCancelled())
            return;
        String line = String.format(event.getFormat(), getDisplayName(), event.getMessage());
        server.getLogger().info(line);
        for (Player recipient : event.getRecipients())
            recipient.sendMessage(line);
    }

    @Override
    public boolean performCommand(String command)
    {
        return server.dispatchCommand(this, command);
    }

    @Override
    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut)
    {
        titles.add((title == null ? "" : title) + "\n" + (subtitle == null ? "" : subtitle));
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch)
    {
        sounds.add(sound.name());
    }

    @Override
    public void playSound(Location location, String sound, float volume, float pitch)
    {
        sounds.add(sound);
    }

    @Override
    public void stopSound(Sound sound)
    {
        stoppedSounds.add(sound.name());
    }

    @Override
    public boolean hasPlayedBefore()
    {
        return playedBefore;
    }

    @Override
    public boolean getAllowFlight()
    {
        return allowFlight;
    }

    @Override
    public void setAllowFlight(boolean flight)
    {
        if (!flight)
            flying = false;
        allowFlight = flight;
    }

    @Override
    public boolean isFlying()
    {
        return flying;
    }

    @Override
    public void setFlying(boolean value)
    {
        if (value && !allowFlight)
            throw new IllegalArgumentException("Cannot make player fly if getAllowFlight() is false");
        flying = value;
    }

    private static void checkSpeed(float value)
    {
        if (value < -1f || value > 1f)
            throw new IllegalArgumentException(value + " is too " + (value < -1f ? "low" : "high") + "! (must be between -1 and 1)");
    }

    @Override
    public float getFlySpeed()
    {
        return flySpeed;
    }

    @Override
    public void setFlySpeed(float value)
    {
        checkSpeed(value);
        flySpeed = value;
    }

    @Override
    public float getWalkSpeed()
    {
        return walkSpeed;
    }

    @Override
    public void setWalkSpeed(float value)
    {
        checkSpeed(value);
        walkSpeed = value;
    }

    @Override
    public void setPlayerTime(long time, boolean relative)
    {
        playerTime = time;
        playerTimeRelative = relative;
    }

    @Override
    public long getPlayerTime()
    {
        return playerTime;
    }

    @Override
    public boolean isPlayerTimeRelative()
    {
        return playerTimeRelative;
    }

    @Override
    public void resetPlayerTime()
    {
        setPlayerTime(0, true);
    }

    @Override
    public void setPlayerWeather(WeatherType type)
    {
        playerWeather = type;
    }

    @Override
    public WeatherType getPlayerWeather()
    {
        return playerWeather;
    }

    @Override
    public void resetPlayerWeather()
    {
        playerWeather = null;
    }

    @Override
    public void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY, double offsetZ, double extra)
    {
        particles.add(particle.name());
    }

    /**
     * Unlike the server, which ignores a player hiding itself, this records it, so canSee(this)
     * then gives false.
     */
    @Override
    public void hidePlayer(Plugin plugin, Player player)
    {
        hiddenPlayers.computeIfAbsent(player.getUniqueId(), id -> new HashSet<>()).add(plugin);
    }

    @Override
    public void showPlayer(Plugin plugin, Player player)
    {
        Set<Plugin> hiders = hiddenPlayers.get(player.getUniqueId());
        if (hiders != null && hiders.remove(plugin) && hiders.isEmpty())
            hiddenPlayers.remove(player.getUniqueId());
    }

    @Override
    public boolean canSee(Player player)
    {
        return !hiddenPlayers.containsKey(player.getUniqueId());
    }

    @Override
    public Scoreboard getScoreboard()
    {
        return scoreboard;
    }

    @Override
    public void setScoreboard(Scoreboard scoreboard)
    {
        this.scoreboard = scoreboard;
    }

    private final Spigot spigot = new Spigot()
    {
        @Override
        public void sendMessage(ChatMessageType position, BaseComponent... components)
        {
            String text = BaseComponent.toLegacyText(components);
            if (position == ChatMessageType.ACTION_BAR)
                actionBars.add(text);
            else
                messages.add(text);
        }
    };

    @Override
    public Spigot spigot()
    {
        return spigot;
    }

    @Override
    public String toString()
    {
        return "StandInPlayer{name=" + name + "}";
    }
}
