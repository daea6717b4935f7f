/*
 * Waits for one chat message from a player and hands it to a callback. Each player has at most one
 * pending prompt in playerLink; creating another unregisters the earlier listener and replaces its
 * entry.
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
import org.bukkit.scheduler.BukkitRunnable;

@Deprecated
public class PlayerInput implements Listener {
    public static Map playerLink = new ConcurrentHashMap();

    private final Player player;
    private final Consumer call;

    public PlayerInput(Player player, Consumer call) {
        if (playerLink.containsKey(player.getUniqueId())) {
            HandlerList.unregisterAll((PlayerInput) playerLink.get(player.getUniqueId()));
        }
        playerLink.put(player.getUniqueId(), this);
        Bukkit.getPluginManager().registerEvents(this, Main.main);
        this.player = player;
        this.call = call;
    }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();
        String message = event.getMessage();
        if (!player.equals(this.player)) {
            return;
        }
        // The reply is cancelled so it isn't broadcast. The listener is removed before the cancel
        // check, so the prompt ends either way.
        event.setCancelled(true);
        playerLink.remove(player.getUniqueId());
        HandlerList.unregisterAll(this);

        // Colour codes are stripped only for this comparison; the callback receives the message as
        // typed.
        if (ChatColor.stripColor(message).equalsIgnoreCase("cancel")) {
            player.sendMessage(ChatColor.GREEN + "Cancelled!");
            return;
        }

        // AsyncPlayerChatEvent can fire off the main thread, so the callback is scheduled as a
        // task on the server thread.
        new BukkitRunnable() {
            @Override
            public void run() {
                PlayerInput.this.call.accept(message);
            }
        }.runTask(Main.main);
    }
}
