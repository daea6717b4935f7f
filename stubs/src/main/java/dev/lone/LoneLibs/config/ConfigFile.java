// Stand-in for the YAML file helper of the plug-in maker's own library (not served by any
// registry), written from its callers in the zenvora plug-in.
package dev.lone.LoneLibs.config;

import dev.lone.LoneLibs.chat.Msg;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

/**
 * A YAML file at the given path in the plug-in's data folder. When the file is missing and
 * copyDefault is set, the plug-in jar's resource of the same path is copied there first.
 * The callers' last three flags have no meaning that they show, so they are not used.
 */
public class ConfigFile
{
    private final YamlConfiguration config = new YamlConfiguration();

    public ConfigFile(Plugin plugin, Msg msg, boolean copyDefault, String path, boolean flag1, boolean flag2, boolean flag3)
    {
        File file = new File(plugin.getDataFolder(), path);
        try
        {
            if (!file.exists() && copyDefault)
            {
                try (InputStream resource = plugin.getResource(path))
                {
                    if (resource != null)
                    {
                        plugin.saveResource(path, false);
                    }
                }
            }
            if (file.exists())
            {
                config.load(file);
            }
        }
        catch (Exception e)
        {
            msg.error("Failed to load " + path + ".", e);
        }
    }

    public String getString(String key, String def)
    {
        return config.getString(key, def);
    }

    public boolean getBoolean(String key, boolean def)
    {
        return config.getBoolean(key, def);
    }

    public int getInt(String key, int def)
    {
        return config.getInt(key, def);
    }

    /**
     * The text with its & colour codes translated, or def when the key is missing.
     */
    public String getColored(String key, String def)
    {
        return ChatColor.translateAlternateColorCodes('&', getString(key, def));
    }

    /**
     * A new, changeable list of the key's lines (empty when the key is missing).
     */
    public List<String> getStrings(String key, boolean colored)
    {
        List<String> list = new ArrayList<>(config.getStringList(key));
        if (colored)
        {
            list.replaceAll(s -> ChatColor.translateAlternateColorCodes('&', s));
        }
        return list;
    }
}
