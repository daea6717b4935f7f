// Stand-in for the host's blocks (implements org.bukkit.block.Block): one position of a StandInWorld, reading and writing its state there.
package standin;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.data.BlockData;

import java.util.Objects;

public class StandInBlock implements Block
{
    private final StandInWorld world;
    private final int x;
    private final int y;
    private final int z;

    public StandInBlock(StandInWorld world, int x, int y, int z)
    {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public int getX()
    {
        return x;
    }

    @Override
    public int getY()
    {
        return y;
    }

    @Override
    public int getZ()
    {
        return z;
    }

    @Override
    public World getWorld()
    {
        return world;
    }

    @Override
    public Location getLocation()
    {
        return new Location(world, x, y, z);
    }

    @Override
    public Material getType()
    {
        return getBlockData().getMaterial();
    }

    /**
     * The server's setType applies physics by default, but this stub only stores the new data and
     * updates no neighbours.
     */
    @Override
    public void setType(Material type)
    {
        setBlockData(type.createBlockData());
    }

    @Override
    public BlockData getBlockData()
    {
        return world.getBlockData(x, y, z);
    }

    @Override
    public void setBlockData(BlockData data)
    {
        world.setBlockData(x, y, z, data);
    }

    /** Nothing collides but solid blocks here. */
    @Override
    public boolean isPassable()
    {
        return !getType().isSolid();
    }

    @Override
    public boolean equals(Object obj)
    {
        return obj instanceof StandInBlock && ((StandInBlock) obj).world == world && ((StandInBlock) obj).x == x && ((StandInBlock) obj).y == y && ((StandInBlock) obj).z == z;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(world, x, y, z);
    }

    @Override
    public String toString()
    {
        return "StandInBlock{" + world.getName() + "," + x + "," + y + "," + z + "," + getType() + "}";
    }
}
