/*
 * Tests Messages against an English language file written before start-up. They cover colour
 * translation, placeholder filling, falling back to the key, sending with a prefix, sending
 * through Adventure around a reload, and writing an item's name and lore.
 */
package dev.lone.ZenvoRa;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInPlayer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

class MessagesIT
{
    /**
     * The entries mix & colour codes with angle-bracket tags, and include list entries for the
     * list and lore methods.
     */
    private static final String LANGUAGE = """
            greeting: "&aHello {player}, you have {0} points"
            welcome: "<red>Welcome {0}"
            cached: "<green>Hi there"
            lines:
              - "&7Hi {player}"
              - "Bye {player}"
            lore:
              - "<gray>First line"
              - "<yellow>Second"
            """;

    @TempDir
    File serverFolder;
    ZenvoRaFixture fixture;
    StandInPlayer player;

    @BeforeEach
    void start() throws Exception
    {
        fixture = new ZenvoRaFixture(serverFolder, Map.of("lang/en.yml", LANGUAGE));
        player = fixture.server.join("Alex");
    }

    /**
     * Colour codes are stripped so checks of the Adventure path compare text only.
     */
    private String lastMessage()
    {
        return ChatColor.stripColor(player.messages.get(player.messages.size() - 1));
    }

    @Test
    void translateColoursAndFallsBackToTheKey()
    {
        // Without a player, translate leaves both {player} and {0} in place. With a player, only
        // {player} is filled.
        assertEquals("§aHello {player}, you have {0} points", Messages.translate("greeting"));
        assertEquals("§aHello Alex, you have {0} points", Messages.translate(player, "greeting"));
        assertEquals("missing.key", Messages.translate("missing.key"));
        assertEquals(List.of("§7Hi Alex", "Bye Alex"), Messages.translateList(player, "lines"));
    }

    @Test
    void sendFormattedFillsPlayerAndArgumentsBehindThePrefix()
    {
        Messages.sendFormatted(player, "greeting", "5");

        // The fixture's messenger prefix, "[" plus the plug-in name plus "] ", is cut off before
        // comparing.
        assertEquals("§aHello Alex, you have 5 points", player.messages.get(player.messages.size() - 1).substring("[ZenvoRa] ".length()));
    }

    @Test
    void sendCachedReachesThePlayerThroughAdventureAndKeepsOnlyArgumentlessMessages() throws Exception
    {
        Messages.sendCached(player, "cached");
        assertEquals("Hi there", lastMessage());

        // The file is rewritten and reloaded through plugin.b(). The already-sent "cached" still
        // yields the old text, while "welcome" with an argument yields the rewritten "Hello Bob".
        fixture.write("lang/en.yml", LANGUAGE.replace("Hi there", "Changed").replace("Welcome", "Hello"));
        fixture.plugin.b();
        Messages.sendCached(player, "cached");
        assertEquals("Hi there", lastMessage());
        Messages.sendCached(player, "welcome", "Bob");
        assertEquals("Hello Bob", lastMessage());
    }

    @Test
    void setNameAndLoreWritesIntoTheGivenItemAfterItsLore()
    {
        ItemStack item = new ItemStack(Material.PAPER);
        ItemMeta meta = item.getItemMeta();
        meta.setLore(List.of("old"));
        item.setItemMeta(meta);

        // The given item is returned rather than a new one.
        assertSame(item, Messages.setNameAndLore(item, "welcome", "lore", "Bob"));

        assertEquals("§cWelcome Bob", item.getItemMeta().getDisplayName());
        // The new lore lines follow the existing "old" line.
        assertEquals(List.of("old", "§7First line", "§eSecond"), item.getItemMeta().getLore());
    }
}
