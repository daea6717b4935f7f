// Stand-in for the Bukkit API (org.bukkit.plugin.java.JavaPluginLoader): reads a plug-in's plugin.yml, creates its main class, enables and disables it.
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.plugin.InvalidPluginException;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.jar.JarFile;
import java.util.logging.Level;

public final class JavaPluginLoader
{
    private final Server server;

    public JavaPluginLoader(Server instance)
    {
        this.server = instance;
    }

    /** A plug-in jar: plugin.yml from the jar, classes from a class loader of its own; its data folder lies beside the jar. */
    public Plugin loadPlugin(File file) throws InvalidPluginException
    {
        PluginDescriptionFile description;
        try (JarFile jar = new JarFile(file))
        {
            if (jar.getJarEntry("plugin.yml") == null)
                throw new InvalidPluginException("Jar does not contain plugin.yml: " + file);
            try (InputStream stream = jar.getInputStream(jar.getJarEntry("plugin.yml")))
            {
                description = new PluginDescriptionFile(stream);
            }
            ClassLoader loader = new URLClassLoader(new URL[]{file.toURI().toURL()}, getClass().getClassLoader());
            // Unlike Bukkit, no depend or softdepend entries are checked, and the class loader is
            // a plain URLClassLoader.
            return create(description, loader, new File(file.getParentFile(), description.getName()), file);
        }
        catch (InvalidPluginException ex)
        {
            throw ex;
        }
        catch (Exception ex)
        {
            throw new InvalidPluginException(ex);
        }
    }

    /** A plug-in whose plugin.yml and classes the given class loader already holds; its data folder lies in pluginsFolder. */
    public Plugin loadPlugin(ClassLoader loader, File pluginsFolder) throws InvalidPluginException
    {
        try (InputStream stream = loader.getResourceAsStream("plugin.yml"))
        {
            if (stream == null)
                throw new InvalidPluginException("Class path does not contain plugin.yml");
            PluginDescriptionFile description = new PluginDescriptionFile(stream);
            return create(description, loader, new File(pluginsFolder, description.getName()), null);
        }
        catch (InvalidPluginException ex)
        {
            throw ex;
        }
        catch (Exception ex)
        {
            throw new InvalidPluginException(ex);
        }
    }

    private JavaPlugin create(PluginDescriptionFile description, ClassLoader loader, File dataFolder, File file) throws ReflectiveOperationException
    {
        Class<? extends JavaPlugin> mainClass = Class.forName(description.getMain(), true, loader).asSubclass(JavaPlugin.class);
        JavaPlugin plugin = mainClass.getDeclaredConstructor().newInstance();
        plugin.init(server, description, dataFolder, file, loader);
        return plugin;
    }

    /**
     * Unlike Bukkit, no PluginEnableEvent follows, and a plug-in that is not a JavaPlugin fails
     * the cast inside the try and is only logged, not rejected by an IllegalArgumentException.
     */
    public void enablePlugin(Plugin plugin)
    {
        if (plugin.isEnabled())
            return;
        plugin.getLogger().info("Enabling " + plugin.getDescription().getFullName());
        try
        {
            ((JavaPlugin) plugin).setEnabled(true);
        }
        catch (Throwable ex)
        {
            server.getLogger().log(Level.SEVERE, "Error occurred while enabling " + plugin.getDescription().getFullName() + " (Is it up to date?)", ex);
        }
    }

    /**
     * Unlike Bukkit, no PluginDisableEvent is called first.
     */
    public void disablePlugin(Plugin plugin)
    {
        if (!plugin.isEnabled())
            return;
        plugin.getLogger().info("Disabling " + plugin.getDescription().getFullName());
        try
        {
            ((JavaPlugin) plugin).setEnabled(false);
        }
        catch (Throwable ex)
        {
            server.getLogger().log(Level.SEVERE, "Error occurred while disabling " + plugin.getDescription().getFullName() + " (Is it up to date?)", ex);
        }
    }
}
