// Stand-in for the server's entity metadata: values by index, as they are registered.
package net.minecraft.server.v1_13_R2;

import java.util.Map;
import java.util.TreeMap;

public class DataWatcher
{
    public final Map<Integer, Object> values = new TreeMap<>();

    public DataWatcher(Entity entity)
    {
    }

    public <T> void register(DataWatcherObject<T> key, T value)
    {
        values.put(key.index, value);
    }
}
