// Stand-in for the server's entity metadata: values by index, as they are registered and set.
package net.minecraft.server.v1_15_R1;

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

    public <T> void set(DataWatcherObject<T> key, T value)
    {
        values.put(key.index, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataWatcherObject<T> key)
    {
        return (T) values.get(key.index);
    }
}
