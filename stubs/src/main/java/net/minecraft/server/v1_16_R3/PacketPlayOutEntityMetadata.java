// Stand-in for the server's metadata packet: the values of a watcher when it was sent.
package net.minecraft.server.v1_16_R3;

import java.util.Map;
import java.util.TreeMap;

public class PacketPlayOutEntityMetadata implements Packet<Object>
{
    public final int id;
    public final Map<Integer, Object> values;

    public PacketPlayOutEntityMetadata(int id, DataWatcher watcher, boolean all)
    {
        this.id = id;
        this.values = new TreeMap<>(watcher.values);
    }
}
