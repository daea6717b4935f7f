package dev.lone.ZenvoRa;

import ZenvoRa.m.aE;
import ZenvoRa.m.aj;

import dev.lone.LoneLibs.chat.Msg;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.util.Map;

import lonelibs.net.kyori.adventure.platform.bukkit.BukkitAudiences;

import standin.StandInServer;

import static org.junit.jupiter.api.Assertions.assertNull;

/**
 * The plug-in on a stand-in server. Its onEnable is refused by the licence check, so this sets
 * up, in onEnable's order, what onEnable sets after the check; the plug-in whose name is hidden
 * is absent, so no am is built.
 */
public class ZenvoRaFixture
{
    public final StandInServer server;
    public final Main plugin;

    /**
     * files (path in the data folder to text, e.g. config.yml) are written before the start.
     */
    public ZenvoRaFixture(File serverFolder, Map<String, String> files) throws Exception
    {
        // The plug-in of an earlier fixture stops first: Adventure keeps one BukkitAudiences per plug-in name.
        if (Main.getInstance() != null)
        {
            Main.getInstance().onDisable();
        }
        set("instance", null);
        server = StandInServer.start(serverFolder);
        plugin = (Main) server.loadPlugin(Main.class.getClassLoader());
        server.getPluginManager().enablePlugin(plugin);
        assertNull(Main.getInstance(), "the licence check refuses the start");

        for (Map.Entry<String, String> file : files.entrySet())
        {
            write(file.getKey(), file.getValue());
        }
        set("instance", plugin);
        Main.messenger = new Msg("[" + plugin.getName() + "] ");
        set("adventure", BukkitAudiences.create(plugin));
        server.getPluginManager().registerEvents(plugin, plugin);
        aE.b();
        plugin.b();
        aj.a(plugin);
    }

    public void write(String path, String text) throws IOException
    {
        File file = new File(plugin.getDataFolder(), path);
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), text);
    }

    private void set(String field, Object value) throws ReflectiveOperationException
    {
        Field declared = Main.class.getDeclaredField(field);
        declared.setAccessible(true);
        declared.set(Modifier.isStatic(declared.getModifiers()) ? null : plugin, value);
    }
}
