/*
 * Locks the inventory during recording and turns hotbar number keys or scrolling into recording
 * hotkeys for players with an active RecordSession.
 */
package dev.lone.cinematicstudio.recording;

import dev.lone.cinematicstudio.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerItemHeldEvent;

public class RecordGuiListener implements Listener
{
    public RecordGuiListener()
    {
        Bukkit.getPluginManager().registerEvents(this, Main.main);
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e)
    {
        if (!(e.getWhoClicked() instanceof Player))
            return;

        Player recorder = (Player) e.getWhoClicked();
        RecordSession recordSession = RecordSession.sessions.get(recorder.getUniqueId());

        if (recordSession == null)
            return;

        // Every click is cancelled while recording, so the recorder cannot move items.
        e.setCancelled(true);
    }

    @EventHandler
    public void onPlayerItemHeld(PlayerItemHeldEvent event)
    {
        Player player = event.getPlayer();

        RecordSession session = RecordSession.sessions.get(player.getUniqueId());
        if (session==null)
            return;

        // executeHotkey receives the new slot index, from 0 to 8.
        if (session.executeHotkey(event.getNewSlot()))
        {
            // After a hotkey fires, the held slot returns to the last slot, 8. The next key or
            // scroll then always changes the slot and fires an event.
            player.getInventory().setHeldItemSlot(8); //we need to revert the changed key always
            event.setCancelled(true);
        }
    }
}
