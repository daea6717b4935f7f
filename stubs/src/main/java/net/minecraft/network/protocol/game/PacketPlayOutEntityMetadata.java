// Stand-in for the server's metadata packet: the values of a watcher when it was sent.
package net.minecraft.network.protocol.game;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.network.protocol.Packet;
import net.minecraft.network.syncher.DataWatcher;

public class PacketPlayOutEntityMetadata implements Packet<Object>
{
    public final int id;
    public final Map<Integer, Object> values = new TreeMap<>();

    public PacketPlayOutEntityMetadata(int id, DataWatcher watcher, boolean all)
    {
        this(id, watcher.c());
    }

    public PacketPlayOutEntityMetadata(int id, List<Map.Entry<Integer, Object>> values)
    {
        this.id = id;
        values.forEach(value -> this.values.put(value.getKey(), value.getValue()));
    }
}
