/*
 * Reads config.yml into public static fields that the rest of the plugin reads directly, then
 * loads the language file named there. load fills every field in one pass, falling back to
 * built-in defaults for missing keys. Until it runs, the fields keep Java defaults, except
 * language, which starts as "en".
 */
package dev.lone.ZenvoRa;

import dev.lone.LoneLibs.config.ConfigFile;

import org.bukkit.ChatColor;
import org.bukkit.plugin.Plugin;

public class PluginConfig
{
    public static String language = "en";
    public static boolean extractDefaultLanguages;
    public static boolean debugEnabled;
    public static int pumpkinModelData;
    public static int traderEggModelData;
    public static String pumpkinModelName;
    public static String traderEggModelName;
    /**
     * A boxed Boolean, so it is null, not false, until load runs.
     */
    public static Boolean useResourcePack;
    static ConfigFile config;

    /**
     * Must run before Messages is used. The language and extraction flag are read here first, then
     * passed on to Messages.loadLanguage.
     */
    public static void load(Plugin plugin)
    {
        config = new ConfigFile(plugin, Main.messenger, true, "config.yml", true, true, false);
        language = config.getString("messages.settings.lang", "en");
        extractDefaultLanguages = config.getBoolean("messages.settings.extract_default_language_files", true);
        debugEnabled = config.getBoolean("messages.debug.enabled", false);
        // Both model data values default to 3000001 when the key is missing.
        pumpkinModelData = config.getInt("pumpkin.custom_model_data", 3000001);
        // & color codes become section-sign codes; a missing key gives an empty string.
        pumpkinModelName = ChatColor.translateAlternateColorCodes('&', config.getString("pumpkin.custom_model_name", ""));
        traderEggModelData = config.getInt("wandering_trader_egg.custom_model_data", 3000001);
        traderEggModelName = ChatColor.translateAlternateColorCodes('&', config.getString("wandering_trader_egg.custom_model_name", ""));
        // This key sits under gui, while the language and debug keys sit under messages.
        useResourcePack = config.getBoolean("gui.use_resourcepack", true);

        Messages.loadLanguage(plugin, language);
    }
}
