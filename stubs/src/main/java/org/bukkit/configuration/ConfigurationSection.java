// Stand-in for the Bukkit API (org.bukkit.configuration.ConfigurationSection): a tree of values under dotted paths.
package org.bukkit.configuration;

import java.util.List;
import java.util.Map;

public interface ConfigurationSection
{
    Map<String, Object> getValues(boolean deep);

    boolean contains(String path);

    String getCurrentPath();

    String getName();

    Object get(String path);

    Object get(String path, Object def);

    void set(String path, Object value);

    ConfigurationSection createSection(String path);

    ConfigurationSection createSection(String path, Map<?, ?> map);

    String getString(String path);

    String getString(String path, String def);

    int getInt(String path, int def);

    boolean getBoolean(String path);

    boolean getBoolean(String path, boolean def);

    double getDouble(String path, double def);

    long getLong(String path, long def);

    List<?> getList(String path);

    List<?> getList(String path, List<?> def);

    List<String> getStringList(String path);
}
