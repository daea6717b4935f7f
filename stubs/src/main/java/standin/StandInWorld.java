// Stand-in for a world of the Minecraft server (implements org.bukkit.World).
package standin;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class StandInWorld implements World
{
    protected final StandInServer server;
    private final String name;
    private final UUID uid;
    /** The blocks set so far, by x, y, z; every other block is air. */
    private final Map<List<Integer>, Material> blocks = new HashMap<>();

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
    public Block getBlockAt(int x, int y, int z)
    {
        return new StandInBlock(this, x, y, z);
    }

    Material getType(int x, int y, int z)
    {
        return blocks.getOrDefault(List.of(x, y, z), Material.AIR);
    }

    void setType(int x, int y, int z, Material type)
    {
        blocks.put(List.of(x, y, z), type);
    }

    @Override
    public String toString()
    {
        return "StandInWorld{name=" + name + "}";
    }
}
