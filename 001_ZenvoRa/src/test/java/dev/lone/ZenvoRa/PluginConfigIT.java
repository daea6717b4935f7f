package dev.lone.ZenvoRa;

import java.io.File;
import java.util.Map;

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
        ZenvoRaFixture fixture = new ZenvoRaFixture(serverFolder, Map.of("config.yml", """
                messages:
                  settings:
                    lang: de
                    extract_default_language_files: false
                  debug:
                    enabled: true
                pumpkin:
                  custom_model_data: 7
                wandering_trader_egg:
                  custom_model_data: 8
                gui:
                  use_resourcepack: false
                """));

        assertEquals("de", PluginConfig.language);
        assertFalse(PluginConfig.extractDefaultLanguages);
        assertTrue(PluginConfig.debugEnabled);
        assertEquals(7, PluginConfig.pumpkinModelData);
        assertEquals(8, PluginConfig.traderEggModelData);
        assertFalse(PluginConfig.useResourcePack);
        assertFalse(new File(fixture.plugin.getDataFolder(), "lang/en.yml").exists());
    }

    @Test
    void withoutConfigTheJarsDefaultsAreCopiedAndTheLanguagesExtracted() throws Exception
    {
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
}
