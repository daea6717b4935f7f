/*
 * Waits for the player's next interaction and passes their current position to a callback, rather
 * than any clicked block. Prompts are tracked one per player in instances, and starting another
 * unregisters the previous listener. Chat from the player is suppressed while the prompt is
 * pending, and cancel ends it without a callback.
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

@Deprecated
public class PlayerInputLocation implements Listener {
    public static Map instances = new ConcurrentHashMap();

    private final Player player;
    private final Consumer call;

    public PlayerInputLocation(Player player, Consumer call) {
        if (instances.containsKey(player.getUniqueId())) {
            HandlerList.unregisterAll((PlayerInputLocation) instances.get(player.getUniqueId()));
        }
        instances.put(player.getUniqueId(), this);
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
        // Any interact event by this player completes the prompt, including clicks on air.
        // Unregistering first means the callback fires once.
        event.setCancelled(true);
        instances.remove(player.getUniqueId());
        HandlerList.unregisterAll(this);
        this.call.accept(player.getLocation());
    }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent event) {
        Player player = event.getPlayer();
        String message = ChatColor.stripColor(event.getMessage());
        if (!player.equals(this.player)) {
            return;
        }
        event.setCancelled(true);

        // The text is colour-stripped and compared ignoring case, so CANCEL also ends the prompt.
        if (message.equalsIgnoreCase("cancel")) {
            instances.remove(player.getUniqueId());
            HandlerList.unregisterAll(this);
            player.sendMessage(ChatColor.GREEN + "Cancelled!");
        }
    }

}
