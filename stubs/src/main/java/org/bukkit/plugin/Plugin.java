// Stand-in for the Bukkit API (org.bukkit.plugin.Plugin): a loaded server plug-in.
package org.bukkit.plugin;

import org.bukkit.Server;
import org.bukkit.command.TabExecutor;

import java.io.File;
import java.io.InputStream;
import java.util.logging.Logger;

public interface Plugin extends TabExecutor
{
    File getDataFolder();

    PluginDescriptionFile getDescription();

    InputStream getResource(String filename);

    void saveDefaultConfig();

    void saveResource(String resourcePath, boolean replace);

    Server getServer();

    boolean isEnabled();

    void onDisable();

    void onLoad();

    void onEnable();

    Logger getLogger();

    String getName();
}
