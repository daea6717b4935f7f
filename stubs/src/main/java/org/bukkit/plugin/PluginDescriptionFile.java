// Stand-in for the Bukkit API (org.bukkit.plugin.PluginDescriptionFile): a plug-in's plugin.yml.
package org.bukkit.plugin;

import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PluginDescriptionFile
{
    private final String name;
    private final String version;
    private final String main;
    private final String description;
    private final Map<String, Map<String, Object>> commands = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public PluginDescriptionFile(InputStream stream) throws InvalidDescriptionException
    {
        Map<String, Object> map;
        try
        {
            map = (Map<String, Object>) new Yaml(new SafeConstructor(new LoaderOptions())).load(stream);
        }
        catch (RuntimeException ex)
        {
            throw new InvalidDescriptionException(ex, "Invalid plugin.yml");
        }
        if (map == null || map.get("name") == null || map.get("main") == null || map.get("version") == null)
            throw new InvalidDescriptionException(null, "plugin.yml lacks name, main or version");
        // The name is used as given; Bukkit rejects characters other than letters, digits, space,
        // underscore, dot and hyphen, and turns spaces into underscores.
        name = map.get("name").toString();
        version = map.get("version").toString();
        main = map.get("main").toString();
        description = map.get("description") == null ? null : map.get("description").toString();
        // Only these keys are read; Bukkit also reads dependencies, load order, authors,
        // permissions and more.
        if (map.get("commands") instanceof Map)
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) map.get("commands")).entrySet())
                commands.put(entry.getKey().toString(), entry.getValue() instanceof Map ? (Map<String, Object>) entry.getValue() : new LinkedHashMap<>());
    }

    static List<String> stringList(Object value)
    {
        List<String> list = new ArrayList<>();
        if (value instanceof Iterable)
            for (Object element : (Iterable<?>) value)
                list.add(element.toString());
        else if (value != null)
            list.add(value.toString());
        return list;
    }

    public String getName()
    {
        return name;
    }

    public String getVersion()
    {
        return version;
    }

    public String getMain()
    {
        return main;
    }

    public String getDescription()
    {
        return description;
    }

    public Map<String, Map<String, Object>> getCommands()
    {
        return Collections.unmodifiableMap(commands);
    }

    public String getFullName()
    {
        return name + " v" + version;
    }
}
