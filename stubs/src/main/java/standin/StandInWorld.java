// Stand-in for a world of the Minecraft server (implements org.bukkit.World): blocks that keep what is set (air by default).
package standin;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.Player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandInWorld implements World
{
    protected final StandInServer server;
    private final String name;
    private final Map<Long, BlockData> blocks = new HashMap<>();

    public StandInWorld(StandInServer server, String name)
    {
        this.server = server;
        this.name = name;
    }

    @Override
    public String getName()
    {
        return name;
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
    public Block getBlockAt(int x, int y, int z)
    {
        return new StandInBlock(this, x, y, z);
    }

    @Override
    public Block getBlockAt(Location location)
    {
        return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
    }

    private static long key(int x, int y, int z)
    {
        return ((long) x & 0x3FFFFFF) << 38 | ((long) z & 0x3FFFFFF) << 12 | (y & 0xFFF);
    }

    synchronized BlockData getBlockData(int x, int y, int z)
    {
        BlockData data = blocks.get(key(x, y, z));
        return data == null ? Material.AIR.createBlockData() : data.clone();
    }

    synchronized void setBlockData(int x, int y, int z, BlockData data)
    {
        if (data.getMaterial() == Material.AIR)
            blocks.remove(key(x, y, z));
        else
            blocks.put(key(x, y, z), data.clone());
    }

    @Override
    public Location getSpawnLocation()
    {
        // A fixed point. On the real server the spawn is the world's stored spawn, which
        // setSpawnLocation can move.
        return new Location(this, 0.5, 64, 0.5);
    }

    @Override
    public String toString()
    {
        return "StandInWorld{name=" + name + "}";
    }
}
