/*
 * A timeline node that finds its neighbours by looking up its own tick in a TreeMap shared by all
 * nodes of the timeline. The nodes map must be attached, through attach, setNodes or the builder,
 * before any neighbour, length or duration method is called. Length is the gap to the next node's
 * tick; the last node has no length of its own.
 */
package ZenvoRa.model;

import com.google.gson.annotations.Expose;

import java.util.TreeMap;

import org.bukkit.entity.Player;

public abstract class Keyframe
{
    @Expose
    public final KeyframeType type;

    private TreeMap<Integer, Keyframe> nodes;
    int tick;


    public Keyframe(int tick, KeyframeType type)
    {
        this.tick = tick;
        this.type = type;
    }

    /**
     * Sets both the shared map and the tick, so the node's lookups match the key it is stored
     * under.
     */
    public static Keyframe attach(Keyframe node, TreeMap<Integer, Keyframe> nodes, int tick)
    {
        node.linkNodes(nodes, tick);
        return node;
    }

    private void linkNodes(TreeMap<Integer, Keyframe> nodes, int tick)
    {
        this.nodes = nodes;
        this.tick = tick;
    }


    public Keyframe getNext()
    {
        var n = nodes.higherEntry(tick);
        if (n == null) { return null; }
        return n.getValue();
    }


    public Keyframe getPrevious()
    {
        var n = nodes.lowerEntry(tick);
        if (n == null) { return null; }
        return n.getValue();
    }


    public boolean hasNext()
    {
        return nodes.higherEntry(tick) != null;
    }

    public int getLength()
    {
        return lengthOrDefault(null);
    }

    /**
     * For example, a node at tick 10 with the next node at tick 30 has length 20. On the last
     * node, a null default throws and any other default is returned.
     */
    public int lengthOrDefault(Integer defaultLength)
    {
        if (hasNext()) { return getNext().tick - tick; }
        else if (defaultLength == null) { throw new NullPointerException("Failed to calculate length. No next node!"); }
        else { return defaultLength; }
    }

    /**
     * A default of 0 makes the last node end at its own tick.
     */
    public int getEndTick() { return tick + lengthOrDefault(0); }

    public int getTick() { return tick; }

    public int getDurationMillis()
    {
        // Counts 50 ms per tick, so 20 ticks give 1000 ms; the last node gives 0.
        return lengthOrDefault(0) * 50;
    }

    public void play(Player player)
    {
        //override
    }


    protected Keyframe(KeyframeBuilder<?, ?> builder)
    {
        this.type = builder.type;
        this.nodes = builder.nodes;
        this.tick = builder.tick;
    }


    public Keyframe setNodes(TreeMap<Integer, Keyframe> nodes)
    {
        this.nodes = nodes;
        return this;
    }
}
