// Stand-in for a block of a Minecraft world (implements org.bukkit.block.Block): reads and writes its world's block types.
package standin;

import org.bukkit.Material;
import org.bukkit.block.Block;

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
    public Material getType()
    {
        return world.getType(x, y, z);
    }

    @Override
    public void setType(Material type)
    {
        world.setType(x, y, z, type);
    }

    /** Nothing collides but solid blocks here. */
    @Override
    public boolean isPassable()
    {
        return !getType().isSolid();
    }
}
