// Stand-in for the host's block states (implements org.bukkit.block.data.BlockData): the material of a block.
package standin;

import org.bukkit.Material;
import org.bukkit.block.data.BlockData;

import java.util.Locale;

public class StandInBlockData implements BlockData
{
    private final Material material;

    public StandInBlockData(Material material)
    {
        this.material = material;
    }

    @Override
    public Material getMaterial()
    {
        return material;
    }

    /**
     * Unlike the server, which appends block states in brackets, this gives only the namespaced
     * material.
     */
    @Override
    public String getAsString()
    {
        return "minecraft:" + material.name().toLowerCase(Locale.ROOT);
    }

    @Override
    public StandInBlockData clone()
    {
        return new StandInBlockData(material);
    }

    @Override
    public boolean equals(Object obj)
    {
        return obj instanceof StandInBlockData && ((StandInBlockData) obj).material == material;
    }

    @Override
    public int hashCode()
    {
        return material.hashCode();
    }

    @Override
    public String toString()
    {
        return "BlockData{" + getAsString() + "}";
    }
}
