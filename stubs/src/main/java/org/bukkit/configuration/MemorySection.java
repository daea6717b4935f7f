// Stand-in for the Bukkit API (org.bukkit.configuration.MemorySection): a ConfigurationSection kept in memory.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MemorySection implements ConfigurationSection
{
    protected final Map<String, Object> map = new LinkedHashMap<>();
    private final String path;
    private final String fullPath;

    /**
     * Bukkit throws IllegalStateException when a root section is not a Configuration; this stub
     * makes no such check.
     */
    protected MemorySection()
    {
        this.path = "";
        this.fullPath = "";
    }

    protected MemorySection(ConfigurationSection parent, String path)
    {
        this.path = path;
        this.fullPath = parent.getCurrentPath().isEmpty() ? path : parent.getCurrentPath() + "." + path;
    }

    @Override
    public Map<String, Object> getValues(boolean deep)
    {
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet())
        {
            result.put(entry.getKey(), entry.getValue());
            if (deep && entry.getValue() instanceof ConfigurationSection)
                for (Map.Entry<String, Object> sub : ((ConfigurationSection) entry.getValue()).getValues(true).entrySet())
                    result.put(entry.getKey() + "." + sub.getKey(), sub.getValue());
        }
        return result;
    }

    @Override
    public boolean contains(String path)
    {
        return get(path) != null;
    }

    @Override
    public String getCurrentPath()
    {
        return fullPath;
    }

    @Override
    public String getName()
    {
        return path;
    }

    @Override
    public Object get(String path)
    {
        return get(path, null);
    }

    @Override
    public Object get(String path, Object def)
    {
        // This stub has no default section: a missing value gives def, and get(path) gives null,
        // where Bukkit falls back to the root's defaults.
        if (path.isEmpty())
            return this;
        int dot = path.indexOf('.');
        if (dot < 0)
        {
            Object value = map.get(path);
            return value == null ? def : value;
        }
        Object child = map.get(path.substring(0, dot));
        return child instanceof ConfigurationSection ? ((ConfigurationSection) child).get(path.substring(dot + 1), def) : def;
    }

    @Override
    public void set(String path, Object value)
    {
        int dot = path.indexOf('.');
        if (dot < 0)
        {
            if (value == null)
                map.remove(path);
            else
                map.put(path, value);
            return;
        }
        String key = path.substring(0, dot);
        Object child = map.get(key);
        if (!(child instanceof ConfigurationSection))
        {
            if (value == null)
                return;
            child = createSection(key);
        }
        ((ConfigurationSection) child).set(path.substring(dot + 1), value);
    }

    @Override
    public ConfigurationSection createSection(String path)
    {
        // An empty path here makes a child section named by the empty string, where Bukkit throws
        // for an empty path.
        int dot = path.indexOf('.');
        String key = dot < 0 ? path : path.substring(0, dot);
        Object child = map.get(key);
        if (!(child instanceof ConfigurationSection))
        {
            child = new MemorySection(this, key);
            map.put(key, child);
        }
        return dot < 0 ? (ConfigurationSection) child : ((ConfigurationSection) child).createSection(path.substring(dot + 1));
    }

    @Override
    public ConfigurationSection createSection(String path, Map<?, ?> values)
    {
        ConfigurationSection section = createSection(path);
        for (Map.Entry<?, ?> entry : values.entrySet())
        {
            if (entry.getValue() instanceof Map)
                section.createSection(entry.getKey().toString(), (Map<?, ?>) entry.getValue());
            else
                section.set(entry.getKey().toString(), entry.getValue());
        }
        return section;
    }

    private static boolean isPrimitiveWrapper(Object value)
    {
        return value instanceof Number || value instanceof Boolean || value instanceof Character;
    }

    @Override
    public String getString(String path)
    {
        return getString(path, null);
    }

    @Override
    public String getString(String path, String def)
    {
        Object value = get(path, def);
        // Bukkit's getString gives toString of any non-null value; this stub gives def for
        // anything but a String, Number, Boolean or Character, such as a list.
        return value instanceof String || isPrimitiveWrapper(value) ? value.toString() : def;
    }

    @Override
    public int getInt(String path, int def)
    {
        Object value = get(path, def);
        return value instanceof Number ? ((Number) value).intValue() : def;
    }

    @Override
    public boolean getBoolean(String path)
    {
        return getBoolean(path, false);
    }

    @Override
    public boolean getBoolean(String path, boolean def)
    {
        Object value = get(path, def);
        return value instanceof Boolean ? (Boolean) value : def;
    }

    @Override
    public double getDouble(String path, double def)
    {
        Object value = get(path, def);
        return value instanceof Number ? ((Number) value).doubleValue() : def;
    }

    @Override
    public long getLong(String path, long def)
    {
        Object value = get(path, def);
        return value instanceof Number ? ((Number) value).longValue() : def;
    }

    @Override
    public List<?> getList(String path)
    {
        return getList(path, null);
    }

    @Override
    public List<?> getList(String path, List<?> def)
    {
        Object value = get(path, def);
        return value instanceof List ? (List<?>) value : def;
    }

    @Override
    public List<String> getStringList(String path)
    {
        List<String> result = new ArrayList<>();
        List<?> list = getList(path);
        if (list != null)
            for (Object element : list)
                if (element instanceof String || isPrimitiveWrapper(element))
                    result.add(String.valueOf(element));
        return result;
    }

    @Override
    public String toString()
    {
        return getClass().getSimpleName() + "[path='" + fullPath + "']";
    }
}
