// Stand-in for the server's entity metadata: values by index, as they are registered and set. As on the
// server, a key must be registered before it is set. Each revision calls these under its own name:
// register/set/get, a(key, value)/b(key, value)/a(key), a(key, value)/b(key, value)/b(key).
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

    public <T> void register(DataWatcherObject<T> key, T value)
    {
        values.put(key.index, value);
    }

    public <T> void a(DataWatcherObject<T> key, T value)
    {
        register(key, value);
    }

    public <T> void set(DataWatcherObject<T> key, T value)
    {
        if (!values.containsKey(key.index))
            throw new NullPointerException("Metadata key " + key.index + " was never registered");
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
