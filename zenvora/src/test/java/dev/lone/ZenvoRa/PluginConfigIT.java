/*
 * Checks how PluginConfig reads config.yml. One test supplies a written file, one uses the jar's
 * defaults when no file exists, and one extracts language files. The last case runs from a jar in
 * a folder whose path has a space.
 */
package dev.lone.ZenvoRa;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.Plugin;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class PluginConfigIT
{
    @TempDir
    File serverFolder;

    @Test
    void writtenConfigIsRead() throws Exception
    {
        // The keys are nested as the config expects, for example messages.settings.lang.
        ZenvoRaFixture fixture = new ZenvoRaFixture(serverFolder, Map.of("config.yml", """
                messages:
                  settings:
                    lang: de
                    extract_default_language_files: false
                  debug:
                    enabled: true
                pumpkin:
                  custom_model_data: 7
                  custom_model_name: '&6Lantern'
                wandering_trader_egg:
                  custom_model_data: 8
                  custom_model_name: Egg
                gui:
                  use_resourcepack: false
                """));

        assertEquals("de", PluginConfig.language);
        assertFalse(PluginConfig.extractDefaultLanguages);
        assertTrue(PluginConfig.debugEnabled);
        assertEquals(7, PluginConfig.pumpkinModelData);
        assertEquals(8, PluginConfig.traderEggModelData);
        // The ampersand code in the pumpkin name is turned into a section-sign colour code, and
        // plain text stays as written.
        assertEquals(List.of("§6Lantern", "Egg"), List.of(PluginConfig.pumpkinModelName, PluginConfig.traderEggModelName));
        assertFalse(PluginConfig.useResourcePack);
        // With extraction switched off, no language file is written to the data folder.
        assertFalse(new File(fixture.plugin.getDataFolder(), "lang/en.yml").exists());
    }

    @Test
    void withoutConfigTheJarsDefaultsAreCopiedAndTheLanguagesExtracted() throws Exception
    {
        // Without a written config.yml, the jar's own config.yml is copied into the data folder
        // and read.
        ZenvoRaFixture fixture = new ZenvoRaFixture(serverFolder, Map.of());

        assertTrue(new File(fixture.plugin.getDataFolder(), "config.yml").exists());
        assertEquals("en", PluginConfig.language);
        assertTrue(PluginConfig.extractDefaultLanguages);
        assertFalse(PluginConfig.debugEnabled);
        assertEquals(3000001, PluginConfig.pumpkinModelData);
        assertEquals(3000001, PluginConfig.traderEggModelData);
        assertTrue(PluginConfig.useResourcePack);
        assertTrue(new File(fixture.plugin.getDataFolder(), "lang/en.yml").exists());
    }

    /**
     * The plug-in's jar in a folder whose name has a space: Messages, loaded from a copy there, finds that jar.
     */
    @Test
    void languagesAreExtractedFromAJarInAFolderWithASpace() throws Exception
    {
        ZenvoRaFixture fixture = new ZenvoRaFixture(serverFolder, Map.of());
        File english = new File(fixture.plugin.getDataFolder(), "lang/en.yml");
        // The extracted English file is deleted so that the later call has to write it again.
        english.delete();
        File jar = new File(serverFolder, "my plugins/zenvora.jar");
        jar.getParentFile().mkdirs();
        // The code source Messages was loaded from is copied under the spaced folder name.
        Files.copy(Path.of(Messages.class.getProtectionDomain().getCodeSource().getLocation().toURI()), jar.toPath());

        // Only Messages is defined from the copy through findClass. Every other class is delegated
        // to the parent loader, so the copy's Messages sees its own location under the path with
        // the space.
        try (URLClassLoader copy = new URLClassLoader(new URL[] {jar.toURI().toURL()}, Messages.class.getClassLoader())
        {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException
            {
                return name.equals(Messages.class.getName()) ? findClass(name) : super.loadClass(name, resolve);
            }
        })
        {
            // getDeclaredMethod with setAccessible lets the test call loadLanguage even though it
            // is not public. It is a static method taking the plug-in and a language code, so null
            // is passed as the receiver.
            Method loadLanguage = copy.loadClass(Messages.class.getName()).getDeclaredMethod("loadLanguage", Plugin.class, String.class);
            loadLanguage.setAccessible(true);
            loadLanguage.invoke(null, fixture.plugin, "en");
        }
        // The English file is back, so the copy found its jar despite the space.
        assertTrue(english.exists());
    }
}
