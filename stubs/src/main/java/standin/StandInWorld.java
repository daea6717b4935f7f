// Stand-in for a world of the Minecraft server (implements org.bukkit.World).
package standin;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class StandInWorld implements World
{
    protected final StandInServer server;
    private final String name;
    private final UUID uid;

    public StandInWorld(StandInServer server, String name)
    {
        this.server = server;
        this.name = name;
        this.uid = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public String getName()
    {
        return name;
    }

    @Override
    public UUID getUID()
    {
        return uid;
    }

    @Override
    public List<Player> getPlayers()
    {
        List<Player> players = new ArrayList<>();
        for (Player player : server.getOnlinePlayers())
            if (player.getWorld() == this)
                players.add(player);
        return players;
    }

    @Override
    public Location getSpawnLocation()
    {
        return new Location(this, 0.5, 64, 0.5);
    }

    @Override
    public String toString()
    {
        return "StandInWorld{name=" + name + "}";
    }
}
