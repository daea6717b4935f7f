// Stand-in for the server's entity metadata: values by index, as they are set. Each revision calls
// set and get under its own name: set/get, b(key, value)/a(key), b(key, value)/b(key).
package net.minecraft.network.syncher;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.world.entity.Entity;

public class DataWatcher
{
    private final Map<Integer, Object> values = new TreeMap<>();

    public DataWatcher(Entity entity)
    {
    }

    public <T> void set(DataWatcherObject<T> key, T value)
    {
        values.put(key.index, value);
    }

    public <T> void b(DataWatcherObject<T> key, T value)
    {
        set(key, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataWatcherObject<T> key)
    {
        return (T) values.get(key.index);
    }

    public <T> T a(DataWatcherObject<T> key)
    {
        return get(key);
    }

    public <T> T b(DataWatcherObject<T> key)
    {
        return get(key);
    }

    /**
     * The values to send, by index.
     */
    public List<Map.Entry<Integer, Object>> c()
    {
        return new ArrayList<>(values.entrySet());
    }
}
