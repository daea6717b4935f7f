/*
 * Waits for a player to interact while holding an item and passes the main-hand stack to a
 * callback. Each player has one pending prompt in playerLink, and starting a new one unregisters
 * the previous listener. Typing cancel in chat ends the prompt without calling back.
 */
package dev.lone.cinematicstudio.ui;

import dev.lone.cinematicstudio.main.Main;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;

@Deprecated
public class PlayerInputItem implements Listener {
    public static Map playerLink = new ConcurrentHashMap();

    private final Player player;
    private final Consumer call;

    public PlayerInputItem(Player player, Consumer call) {
        if (playerLink.containsKey(player.getUniqueId())) {
            HandlerList.unregisterAll((PlayerInputItem) playerLink.get(player.getUniqueId()));
        }
        playerLink.put(player.getUniqueId(), this);
        Bukkit.getPluginManager().registerEvents(this, Main.main);
        this.player = player;
        this.call = call;
    }

    @EventHandler
    public void onClick(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        if (!player.equals(this.player)) {
            return;
        }
        ItemStack inHand = player.getInventory().getItemInMainHand();
        if (inHand == null) {
            return;
        }
        // The prompt is consumed before the callback, which runs directly on the interact event's
        // thread, so a second interaction cannot call it again.
        event.setCancelled(true);
        playerLink.remove(player.getUniqueId());
        HandlerList.unregisterAll(this);
        this.call.accept(inHand);
    }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();
        String message = ChatColor.stripColor(event.getMessage());
        if (!player.equals(this.player)) {
            return;
        }
        // Every chat message from the player is suppressed while the prompt is pending. Any text
        // other than cancel is discarded and the prompt stays open.
        event.setCancelled(true);

        if (message.equalsIgnoreCase("cancel")) {
            playerLink.remove(player.getUniqueId());
            HandlerList.unregisterAll(this);
            player.sendMessage(ChatColor.GREEN + "Cancelled!");
        }
    }
}
