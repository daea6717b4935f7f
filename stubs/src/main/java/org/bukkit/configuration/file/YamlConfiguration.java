// Stand-in for the Bukkit API (org.bukkit.configuration.file.YamlConfiguration): a FileConfiguration in YAML, through SnakeYAML.
package org.bukkit.configuration.file;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.LoaderOptions;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.constructor.SafeConstructor;
import org.yaml.snakeyaml.error.YAMLException;
import org.yaml.snakeyaml.representer.Representer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class YamlConfiguration extends FileConfiguration
{
    private final Yaml yaml;

    public YamlConfiguration()
    {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        options.setIndent(2);
        yaml = new Yaml(new SafeConstructor(new LoaderOptions()), new Representer(options), options);
    }

    @Override
    public String saveToString()
    {
        // Bukkit writes the options' header ahead of the dump; this stub writes no header or
        // comments.
        String dump = yaml.dump(toMap(this));
        return dump.equals("{}\n") ? "" : dump;
    }

    private static Map<String, Object> toMap(ConfigurationSection section)
    {
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : section.getValues(false).entrySet())
            result.put(entry.getKey(), entry.getValue() instanceof ConfigurationSection ? toMap((ConfigurationSection) entry.getValue()) : entry.getValue());
        return result;
    }

    @Override
    public void loadFromString(String contents) throws InvalidConfigurationException
    {
        Object input;
        try
        {
            input = yaml.load(contents);
        }
        catch (YAMLException ex)
        {
            throw new InvalidConfigurationException(ex);
        }
        if (input != null && !(input instanceof Map))
            throw new InvalidConfigurationException("Top level is not a Map.");
        map.clear();
        if (input != null)
            createSection("", (Map<?, ?>) input);
    }

    @Override
    public ConfigurationSection createSection(String path, Map<?, ?> values)
    {
        // An empty path fills this configuration itself and returns it, where Bukkit's
        // createSection rejects an empty path.
        if (!path.isEmpty())
            return super.createSection(path, values);
        for (Map.Entry<?, ?> entry : values.entrySet())
        {
            if (entry.getValue() instanceof Map)
                createSection(entry.getKey().toString(), (Map<?, ?>) entry.getValue());
            else
                set(entry.getKey().toString(), entry.getValue());
        }
        return this;
    }

    public static YamlConfiguration loadConfiguration(File file)
    {
        YamlConfiguration config = new YamlConfiguration();
        try
        {
            config.load(file);
        }
        catch (FileNotFoundException ignored)
        {
        }
        catch (IOException | InvalidConfigurationException ex)
        {
            logger().log(Level.SEVERE, "Cannot load " + file, ex);
        }
        return config;
    }

    private static Logger logger()
    {
        // Bukkit.getLogger needs a server; with none set, this stub falls back to the logger named
        // Minecraft.
        return Bukkit.getServer() == null ? Logger.getLogger("Minecraft") : Bukkit.getLogger();
    }
}
