package dev.lone.cinematicstudio.main;

import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.StandInServer;

import java.io.File;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

class LicenceCheckTest
{
    @TempDir
    File serverFolder;

    @Test
    void pluginLoadsFromItsPluginYmlAndTheLicenceCheckRefusesTheStart() throws Exception
    {
        StandInServer server = StandInServer.start(serverFolder);
        Plugin plugin = server.loadPlugin(getClass().getClassLoader());
        assertInstanceOf(Main.class, plugin);

        assertThrows(Throwable.class, plugin::onEnable);
        assertNull(Main.main);
        assertFalse(new File(plugin.getDataFolder(), "config.yml").exists());
    }
}
