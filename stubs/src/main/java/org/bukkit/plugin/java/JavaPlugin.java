// Stand-in for the Bukkit API (org.bukkit.plugin.java.JavaPlugin): the base class of a plug-in's main class.
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginLogger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class JavaPlugin implements Plugin
{
    private boolean isEnabled;
    private Server server;
    private PluginDescriptionFile description;
    private File dataFolder;
    private File file;
    private ClassLoader classLoader;
    private File configFile;
    private Logger logger;

    /**
     * Does nothing; Bukkit's constructor throws unless a plug-in class loader loaded the class,
     * and here the loader must call init.
     */
    public JavaPlugin()
    {
    }

    final void init(Server server, PluginDescriptionFile description, File dataFolder, File file, ClassLoader classLoader)
    {
        this.server = server;
        this.description = description;
        this.dataFolder = dataFolder;
        this.file = file;
        this.classLoader = classLoader;
        // Only saveDefaultConfig uses this path; there is no getConfig, reloadConfig or saveConfig
        // as in Bukkit.
        this.configFile = new File(dataFolder, "config.yml");
        this.logger = new PluginLogger(this);
    }

    @Override
    public final File getDataFolder()
    {
        return dataFolder;
    }

    protected final ClassLoader getClassLoader()
    {
        return classLoader;
    }

    @Override
    public final PluginDescriptionFile getDescription()
    {
        return description;
    }

    @Override
    public final Server getServer()
    {
        return server;
    }

    @Override
    public final boolean isEnabled()
    {
        return isEnabled;
    }

    protected final void setEnabled(boolean enabled)
    {
        if (isEnabled != enabled)
        {
            isEnabled = enabled;
            if (isEnabled)
                onEnable();
            else
                onDisable();
        }
    }

    @Override
    public void saveDefaultConfig()
    {
        if (!configFile.exists())
            saveResource("config.yml", false);
    }

    @Override
    public void saveResource(String resourcePath, boolean replace)
    {
        if (resourcePath == null || resourcePath.isEmpty())
            throw new IllegalArgumentException("ResourcePath cannot be null or empty");
        resourcePath = resourcePath.replace('\\', '/');
        InputStream in = getResource(resourcePath);
        if (in == null)
            throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found in " + (file == null ? getName() : file));
        File outFile = new File(dataFolder, resourcePath);
        try (InputStream stream = in)
        {
            if (outFile.exists() && !replace)
            {
                logger.log(Level.WARNING, "Could not save " + outFile.getName() + " to " + outFile + " because " + outFile.getName() + " already exists.");
                return;
            }
            outFile.getParentFile().mkdirs();
            Files.copy(stream, outFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        catch (IOException ex)
        {
            logger.log(Level.SEVERE, "Could not save " + outFile.getName() + " to " + outFile, ex);
        }
    }

    @Override
    public InputStream getResource(String filename)
    {
        try
        {
            URL url = classLoader.getResource(filename);
            if (url == null)
                return null;
            URLConnection connection = url.openConnection();
            connection.setUseCaches(false);
            return connection.getInputStream();
        }
        catch (IOException ex)
        {
            return null;
        }
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
    {
        return false;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args)
    {
        return null;
    }

    @Override
    public void onLoad()
    {
    }

    @Override
    public void onDisable()
    {
    }

    @Override
    public void onEnable()
    {
    }

    @Override
    public Logger getLogger()
    {
        return logger;
    }

    @Override
    public final String getName()
    {
        return description.getName();
    }

    @Override
    public String toString()
    {
        return description.getFullName();
    }
}
