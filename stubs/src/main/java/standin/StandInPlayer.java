// Stand-in for a connected player of the Minecraft server (implements org.bukkit.entity.Player). Its client side is readable:
// the chat messages, titles, action bars and sounds it received are kept in lists.
package standin;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.PlayerInventory;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class StandInPlayer implements Player
{
    protected final StandInServer server;
    private final String name;
    private final UUID uuid;
    private final int entityId;
    private final StandInPlayerInventory inventory = new StandInPlayerInventory(this);
    private final Map<String, Boolean> permissions = new HashMap<>();
    private Location location;
    private GameMode gameMode = GameMode.SURVIVAL;
    private boolean op;
    boolean online = true;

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

    public StandInPlayer(StandInServer server, String name, UUID uuid)
    {
        this.server = server;
        this.name = name;
        this.uuid = uuid;
        this.entityId = server.nextEntityId();
        this.location = server.getWorlds().get(0).getSpawnLocation();
    }

    /** Gives (or, with false, takes) a permission, as a permissions plug-in would. */
    public void setPermission(String permission, boolean value)
    {
        permissions.put(permission.toLowerCase(), value);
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
    public UUID getUniqueId()
    {
        return uuid;
    }

    @Override
    public int getEntityId()
    {
        return entityId;
    }

    @Override
    public EntityType getType()
    {
        return EntityType.PLAYER;
    }

    @Override
    public Server getServer()
    {
        return server;
    }

    @Override
    public Location getLocation()
    {
        return location.clone();
    }

    @Override
    public World getWorld()
    {
        return location.getWorld();
    }

    @Override
    public boolean teleport(Location location)
    {
        this.location = location.clone();
        return true;
    }

    @Override
    public void remove()
    {
        server.quit(this);
    }

    @Override
    public boolean isDead()
    {
        return !online;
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
    public GameMode getGameMode()
    {
        return gameMode;
    }

    @Override
    public void setGameMode(GameMode mode)
    {
        this.gameMode = mode;
    }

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
    public boolean hasPermission(String name)
    {
        Boolean value = permissions.get(name.toLowerCase());
        return value != null ? value : op;
    }

    @Override
    public void sendMessage(String message)
    {
        messages.add(message);
    }

    @Override
    public void sendMessage(String... messages)
    {
        for (String message : messages)
            sendMessage(message);
    }

    @Override
    public void chat(String message)
    {
        if (message.startsWith("/"))
        {
            performCommand(message.substring(1));
            return;
        }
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
