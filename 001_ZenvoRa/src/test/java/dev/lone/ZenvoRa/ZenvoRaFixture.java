package dev.lone.ZenvoRa;

import ZenvoRa.m.aE;
import ZenvoRa.m.aj;

import dev.lone.LoneLibs.chat.Msg;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;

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
     * configYml is written as the plug-in's config.yml first, unless it is null.
     */
    public ZenvoRaFixture(File serverFolder, String configYml) throws Exception
    {
        server = StandInServer.start(serverFolder);
        plugin = (Main) server.loadPlugin(Main.class.getClassLoader());
        server.getPluginManager().enablePlugin(plugin);
        assertNull(Main.getInstance(), "the licence check refuses the start");

        if (configYml != null)
        {
            write("config.yml", configYml);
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
