// Stand-in for the Bukkit API (org.bukkit.plugin.SimplePluginManager): the server's plug-in list, loading and event dispatch.
package org.bukkit.plugin;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.event.Event;
import org.bukkit.event.EventPriority;
import org.bukkit.event.EventException;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPluginLoader;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

public final class SimplePluginManager implements PluginManager
{
    private final Server server;
    private final SimpleCommandMap commandMap;
    private final JavaPluginLoader loader;
    private final List<Plugin> plugins = new ArrayList<>();

    public SimplePluginManager(Server instance, SimpleCommandMap commandMap)
    {
        this.server = instance;
        this.commandMap = commandMap;
        this.loader = new JavaPluginLoader(instance);
    }

    @Override
    public Plugin loadPlugin(File file) throws InvalidPluginException
    {
        return added(loader.loadPlugin(file));
    }

    /** Loads the plug-in whose plugin.yml and classes the given class loader holds (as the tests do from their class path). */
    public Plugin loadPlugin(ClassLoader classLoader, File pluginsFolder) throws InvalidPluginException
    {
        return added(loader.loadPlugin(classLoader, pluginsFolder));
    }

    private Plugin added(Plugin plugin)
    {
        plugins.add(plugin);
        try
        {
            // The manager runs onLoad as each plug-in is loaded; on a Bukkit server the server
            // calls onLoad itself after loading all its plug-ins.
            plugin.onLoad();
        }
        catch (Throwable ex)
        {
            server.getLogger().log(Level.SEVERE, ex.getMessage() + " initializing " + plugin.getDescription().getFullName() + " (Is it up to date?)", ex);
        }
        return plugin;
    }

    @Override
    public Plugin getPlugin(String name)
    {
        // An exact-name linear search; Bukkit looks names up in a map after turning spaces into
        // underscores.
        for (Plugin plugin : plugins)
            if (plugin.getName().equals(name))
                return plugin;
        return null;
    }

    @Override
    public boolean isPluginEnabled(String name)
    {
        return isPluginEnabled(getPlugin(name));
    }

    @Override
    public boolean isPluginEnabled(Plugin plugin)
    {
        return plugin != null && plugins.contains(plugin) && plugin.isEnabled();
    }

    @Override
    public void enablePlugin(Plugin plugin)
    {
        if (plugin.isEnabled())
            return;
        for (Map.Entry<String, Map<String, Object>> entry : plugin.getDescription().getCommands().entrySet())
        {
            PluginCommand command = new PluginCommand(entry.getKey(), plugin);
            Map<String, Object> details = entry.getValue();
            if (details.get("description") != null)
                command.setDescription(details.get("description").toString());
            if (details.get("usage") != null)
                command.setUsage(details.get("usage").toString());
            if (details.get("permission") != null)
                command.setPermission(details.get("permission").toString());
            command.setAliases(PluginDescriptionFile.stringList(details.get("aliases")));
            commandMap.register(plugin.getDescription().getName(), command);
        }
        loader.enablePlugin(plugin);
    }

    @Override
    public void disablePlugin(Plugin plugin)
    {
        if (!plugin.isEnabled())
            return;
        loader.disablePlugin(plugin);
        server.getScheduler().cancelTasks(plugin);
        // Errors here propagate, and services and messaging channels stay registered; Bukkit
        // catches and logs failures and unregisters both.
        HandlerList.unregisterAll(plugin);
    }

    @Override
    public void disablePlugins()
    {
        List<Plugin> reversed = new ArrayList<>(plugins);
        Collections.reverse(reversed);
        for (Plugin plugin : reversed)
            disablePlugin(plugin);
    }

    @Override
    public void callEvent(Event event)
    {
        // No thread checks or locking; Bukkit refuses to fire a synchronous event off the main
        // thread or an asynchronous one on it.
        for (RegisteredListener registration : event.getHandlers().getRegisteredListeners())
        {
            if (!registration.getPlugin().isEnabled())
                continue;
            try
            {
                registration.callEvent(event);
            }
            catch (Throwable ex)
            {
                server.getLogger().log(Level.SEVERE, "Could not pass event " + event.getEventName() + " to " + registration.getPlugin().getDescription().getFullName(), ex);
            }
        }
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin)
    {
        if (!plugin.isEnabled())
            throw new IllegalPluginAccessException("Plugin attempted to register " + listener + " while not enabled");
        Set<Method> methods = new LinkedHashSet<>(Arrays.asList(listener.getClass().getMethods()));
        methods.addAll(Arrays.asList(listener.getClass().getDeclaredMethods()));
        for (Method method : methods)
        {
            if (!method.isAnnotationPresent(EventHandler.class) || method.isBridge() || method.isSynthetic())
                continue;
            if (method.getParameterTypes().length != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0]))
            {
                plugin.getLogger().severe(plugin.getDescription().getFullName() + " attempted to register an invalid EventHandler method signature \"" + method.toGenericString() + "\" in " + listener.getClass());
                continue;
            }
            Class<? extends Event> eventClass = method.getParameterTypes()[0].asSubclass(Event.class);
            method.setAccessible(true);
            EventExecutor executor = (target, event) -> {
                if (!eventClass.isAssignableFrom(event.getClass()))
                    return;
                try
                {
                    method.invoke(target, event);
                }
                catch (InvocationTargetException ex)
                {
                    throw new EventException(ex.getCause());
                }
                catch (IllegalAccessException ex)
                {
                    throw new EventException(ex);
                }
            };
            // Every handler gets NORMAL priority and ignoreCancelled false; Bukkit takes both from
            // the method's EventHandler annotation.
            getEventListeners(eventClass).register(new RegisteredListener(listener, executor, EventPriority.NORMAL, plugin, false));
        }
    }

    @Override
    public void registerEvent(Class<? extends Event> event, Listener listener, EventPriority priority, EventExecutor executor, Plugin plugin, boolean ignoreCancelled)
    {
        if (!plugin.isEnabled())
            throw new IllegalPluginAccessException("Plugin attempted to register " + event + " while not enabled");
        getEventListeners(event).register(new RegisteredListener(listener, executor, priority, plugin, ignoreCancelled));
    }

    private static HandlerList getEventListeners(Class<? extends Event> type)
    {
        try
        {
            Method method = getRegistrationClass(type).getDeclaredMethod("getHandlerList");
            method.setAccessible(true);
            return (HandlerList) method.invoke(null);
        }
        catch (ReflectiveOperationException ex)
        {
            throw new IllegalPluginAccessException(ex.toString());
        }
    }

    private static Class<? extends Event> getRegistrationClass(Class<? extends Event> clazz)
    {
        try
        {
            clazz.getDeclaredMethod("getHandlerList");
            return clazz;
        }
        catch (NoSuchMethodException ex)
        {
            if (clazz.getSuperclass() != null && !clazz.getSuperclass().equals(Event.class) && Event.class.isAssignableFrom(clazz.getSuperclass()))
                return getRegistrationClass(clazz.getSuperclass().asSubclass(Event.class));
            throw new IllegalPluginAccessException("Unable to find handler list for event " + clazz.getName() + ". Static getHandlerList method required!");
        }
    }
}
