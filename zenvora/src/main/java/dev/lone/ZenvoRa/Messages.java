/*
 * Loads a language YAML file, optionally copying bundled defaults out of the plugin jar first, and
 * turns translation keys into colored strings, MiniMessage components, chat messages and item
 * names and lore. loadLanguage sets the shared static config, and every other method reads it
 * through translate or getList, so calling any of them before a language is loaded throws a
 * NullPointerException. The string paths replace {player} and apply MessageFormat, while the
 * component paths parse MiniMessage. sendCached reuses argument-less components from a timed
 * cache. The item methods write through an NItem wrapper and choose the lore format by server
 * version.
 */
package dev.lone.ZenvoRa;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import dev.lone.LoneLibs.chat.Comp;
import dev.lone.LoneLibs.config.ConfigFile;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import lonelibs.dev.lone.fastnbt.nms.Version;
import lonelibs.dev.lone.fastnbt.nms.nbt.NBTType;
import lonelibs.dev.lone.fastnbt.nms.nbt.NItem;
import lonelibs.dev.lone.fastnbt.nms.nbt.NList;
import lonelibs.net.kyori.adventure.text.Component;
import lonelibs.net.kyori.adventure.text.TextComponent;

import org.apache.commons.io.FileUtils;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;

public class Messages
{
    /**
     * Set only by loadLanguage and replaced on each reload; componentCache is not cleared when
     * this changes.
     */
    static ConfigFile config;

    /**
     * Holds only argument-less messages, keyed by translation key. Entries expire ten minutes
     * after being written, so a reloaded language file can take that long to show in sendCached.
     */
    private static final Cache<String, TextComponent> componentCache = CacheBuilder.newBuilder()
            .expireAfterWrite(10, TimeUnit.MINUTES)
            .build();

    protected static void loadLanguage(Plugin plugin, String lang)
    {
        if (PluginConfig.extractDefaultLanguages)
        {
            try
            {
                // mkdirs on the parent creates only the data folder; the lang folder is created
                // when copyInputStreamToFile makes the target's parent directories.
                if (!new File(plugin.getDataFolder(), "lang").exists())
                {
                    new File(plugin.getDataFolder(), "lang").getParentFile().mkdirs();
                }
                // The jar is located from this class's code source, so the plugin's own archive is
                // read.
                File source = new File(Messages.class.getProtectionDomain().getCodeSource().getLocation().toURI());
                try (JarFile jarFile = new JarFile(source))
                {
                    Enumeration<JarEntry> enu = jarFile.entries();
                    while (enu.hasMoreElements())
                    {
                        JarEntry entry = enu.nextElement();

                        String name = entry.getName();

                        // Entry names keep their lang/ prefix, so each copy lands at the same
                        // relative path under the data folder.
                        if (name.startsWith("lang/") && name.endsWith(".yml"))
                        {
                            InputStream input = jarFile.getInputStream(entry);
                            File newFile = new File(plugin.getDataFolder(), name);
                            if (newFile.exists()) { continue; }
                            plugin.getLogger().info("Extracted default language: " + name);
                            FileUtils.copyInputStreamToFile(input, newFile);
                        }


                    }
                }
            }
            catch (IOException | URISyntaxException e)
            {
                // An I/O or URI failure stops the load before config is assigned, so config keeps
                // its previous value, or stays null on the first load.
                throw new RuntimeException(e);
            }
        }
        // Loaded even when extraction is off; the file read is lang/<lang>.yml.
        config = new ConfigFile(plugin, Main.messenger, true, "lang/" + lang + ".yml", true, true, false);
    }


    /**
     * {player} is replaced after the color codes are translated.
     */
    public static String translate(CommandSender sender, String key)
    {
        return replacePlaceholders(sender, translate(key));
    }

    public static String translate(String key)
    {
        // A missing key falls back to the key text itself.
        return config.getColored(key, key);
    }

    /**
     * The list from getList is edited in place, so it must be mutable.
     */
    public static List<String> translateList(CommandSender sender, String key)
    {
        List<String> list = getList(key);
        list.replaceAll(s -> replacePlaceholders(sender, s));
        return list;
    }

    public static List<String> getList(String key)
    {
        return config.getStrings(key, true);
    }

    private static String replacePlaceholders(CommandSender sender, String message)
    {
        // Only {player} is handled here, and sender must be non-null.
        return message.replace("{player}", sender.getName());
    }

    /**
     * No MessageFormat step, so quotes and braces in the translation reach MiniMessage unchanged,
     * unlike in formatComponent.
     */
    public static TextComponent toComponent(String key)
    {
        return Component.text()
                .append(
                        Comp.minimessage(
                                translate(key)
                        )
                )
                .build();
    }

    public static TextComponent formatComponent(String key, String... args)
    {
        // MessageFormat always runs, even without args, so single quotes in a translation must be
        // doubled or they are dropped.
        return Component.text()
                .append(
                        Comp.minimessage(
                                MessageFormat.format(translate(key), (Object[]) args)
                        )
                )
                .build();
    }

    /**
     * Each line is parsed as MiniMessage and cast to TextComponent, with no argument or {player}
     * substitution.
     */
    public static List<TextComponent> getComponents(String key)
    {
        List<TextComponent> list = new ArrayList<>();
        for (String s : getList(key))
        {
            list.add((TextComponent) Comp.minimessage(s));
        }
        return list;
    }

    public static void sendMessage(Player player, String key)
    {
        sendComponent(player, toComponent(key));
    }

    public static void sendComponent(Player player, TextComponent component)
    {
        Main.getInstance().getAdventure().player(player).sendMessage(component);
    }

    public static void sendCached(Player player, String key, String... args)
    {
        TextComponent component;
        // Only argument-less messages are cached, because the key alone cannot tell different
        // arguments apart.
        if (args == null || args.length == 0)
        {
            // On a miss the message is formatted with empty args and stored; for example, two
            // calls with the same key within ten minutes parse the translation only once.
            component = componentCache.getIfPresent(key);
            if (component == null)
            {
                component = formatComponent(key, args);
                componentCache.put(key, component);
            }
        }
        else
        {
            component = formatComponent(key, args);
        }
        sendComponent(player, component);
    }

    /**
     * Sends a plain colored string, not a component. For example, "{player} has {0}" from sender N
     * with argument "5" becomes "N has 5".
     */
    public static void sendFormatted(CommandSender sender, String key, String... args)
    {
        String message = config.getColored(key, key);
        // {player} must be replaced before MessageFormat, which rejects a non-numeric brace
        // argument.
        message = replacePlaceholders(sender, message);
        message = MessageFormat.format(message, (Object[]) args);
        Main.messenger.send(sender, message);
    }

    public static ItemStack setNameAndLore(ItemStack itemStack, String nameKey, String loreKey, String... args)
    {
        // The args format only the name; lore lines come from getComponents and get no arguments.
        TextComponent nameComp = formatComponent(nameKey, args);

        NItem item = new NItem(itemStack);
        item.setCustomName(Comp.componentToJson(nameComp));

        // From 1.20.5 on, lore is set as component objects. Older versions write JSON strings into
        // display.Lore, appended after any lines already there.
        if (Version.isAtLeast(Version.v1_20_5))
        {
            item.setLore(getComponents(loreKey).stream().map(Comp::componentToNms).toList());
        }
        else
        {
            NList lore = item.getOrAddCompound("display").getOrAddList("Lore", NBTType.String);
            for (String loreLine : getComponents(loreKey).stream().map(Comp::componentToJson).toList())
            {
                lore.addString(loreLine);
            }
        }
        // Returns the same stack that was passed in, after save.
        item.save();
        return itemStack;
    }

    /**
     * Unlike setNameAndLore, the lore list holds MiniMessage text itself, not translation keys.
     */
    public static ItemStack setNameAndLoreList(ItemStack itemStack, String nameKey, List<String> loreLines, String... args)
    {
        // As in setNameAndLore, the args apply only to the name.
        TextComponent nameComp = formatComponent(nameKey, args);

        NItem item = new NItem(itemStack);
        item.setCustomName(Comp.componentToJson(nameComp));

        if (Version.isAtLeast(Version.v1_20_5))
        {
            List<Object> entries = new ArrayList<>();
            for (String entry : loreLines)
            {
                // Each line is parsed as MiniMessage, then converted to the server's native
                // component object.
                entries.add(Comp.componentToNms(Comp.minimessage(entry)));
            }
            item.setLore(entries);
        }
        else
        {
            List<String> loreEntries = new ArrayList<>();
            for (String entry : loreLines)
            {
                loreEntries.add(Comp.componentToJson(Comp.minimessage(entry)));
            }

            // On older versions the JSON lines are appended to any existing display.Lore, the same
            // way setNameAndLore does it.
            NList lore = item.getOrAddCompound("display").getOrAddList("Lore", NBTType.String);
            for (String loreLine : loreEntries)
            {
                lore.addString(loreLine);
            }
        }
        item.save();
        return itemStack;
    }
}
