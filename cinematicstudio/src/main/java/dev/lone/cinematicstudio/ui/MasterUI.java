/*
 * Builds an inventory menu for one player and sends slot clicks to ButtonAction callbacks. The
 * constructor opens the inventory, stores the menu in the static instances map by player UUID,
 * switches the player to creative and registers the menu as its own listener; addItem then fills
 * slots and binds actions. When the player closes the menu, its map entry and listener are removed
 * and the saved gamemode is restored. unregister and unregisterAll close menus and restore
 * gamemodes but keep their map entries.
 */
package dev.lone.cinematicstudio.ui;

import dev.lone.cinematicstudio.main.Main;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MasterUI implements Listener {
    /**
     * Keys are player UUIDs and values are MasterUI instances. The map uses raw types, so
     * getOpenInventory and unregisterAll cast what they read. A newer menu for the same player
     * replaces the older entry.
     */
    public static Map instances = new HashMap();

    public final Player player;
    private final Map<Integer, ButtonAction> actions = new HashMap();
    private final Inventory inventory;
    private final GameMode prevGamemode;
    boolean registered;

    public MasterUI(String title, int size, Player player) {
        inventory = Bukkit.createInventory(player, size, title);
        player.openInventory(inventory);
        instances.put(player.getUniqueId(), this);

        //Creative while the menu is open, previous gamemode is restored on close
        prevGamemode = player.getGameMode();
        player.setGameMode(GameMode.CREATIVE);

        // Each menu is a separate listener, so every instance receives every click and close event
        // on the server and filters by its own inventory.
        Bukkit.getPluginManager().registerEvents(this, Main.main);
        registered = true;
        this.player = player;
    }

    @Deprecated
    public void unregister() {
        // Cleared before closeInventory so the close event it fires returns early in
        // onInventoryClose. The instances entry therefore stays, which keeps unregisterAll from
        // changing the map while it iterates.
        registered = false;
        player.closeInventory();
        player.setGameMode(prevGamemode);
    }

    public static MasterUI getOpenInventory(Player player) {
        if (!instances.containsKey(player.getUniqueId())) {
            return null;
        }
        return (MasterUI) instances.get(player.getUniqueId());
    }

    public static void unregisterAll() {
        for (Map.Entry<UUID, MasterUI> entry : (Set<Map.Entry<UUID, MasterUI>>) instances.entrySet()) {
            MasterUI masterUI = entry.getValue();
            if (masterUI.player != null && masterUI.player.isOnline()) {
                masterUI.unregister();
            }
        }
    }

    /**
     * Slots are map keys, so reusing a slot replaces both the item and its action.
     */
    public void addItem(int id, ItemStack itemStack, ButtonAction call) {
        inventory.setItem(id, itemStack);
        actions.put(id, call);
    }

    public void addItem(int id, ItemStack itemStack, String displayName, ButtonAction call) {
        ItemMeta meta = itemStack.getItemMeta();
        if (displayName != null) {
            meta.setDisplayName(displayName);
        }
        itemStack.setItemMeta(meta);
        inventory.setItem(id, itemStack);
        actions.put(id, call);
    }

    public void addItem(int id, Material material, String displayName, ButtonAction call) {
        ItemStack itemStack = new ItemStack(material);
        ItemMeta meta = itemStack.getItemMeta();
        if (displayName != null) {
            meta.setDisplayName(displayName);
        }
        itemStack.setItemMeta(meta);
        inventory.setItem(id, itemStack);
        actions.put(id, call);
    }

    public void addItem(int id, Material material, String displayName, List lore, ButtonAction call) {
        ItemStack itemStack = new ItemStack(material);
        ItemMeta meta = itemStack.getItemMeta();
        if (displayName != null) {
            meta.setDisplayName(displayName);
        }
        meta.setLore(lore);
        itemStack.setItemMeta(meta);
        inventory.setItem(id, itemStack);
        actions.put(id, call);
    }

    public void addItem(int id, ItemStack itemStack, String displayName, List lore, ButtonAction call) {
        ItemMeta meta = itemStack.getItemMeta();
        if (displayName != null) {
            meta.setDisplayName(displayName);
        }
        meta.setLore(lore);
        itemStack.setItemMeta(meta);
        inventory.setItem(id, itemStack);
        actions.put(id, call);
    }

    public Player getPlayer() {
        return this.player;
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        Inventory clickedInventory = event.getClickedInventory();
        if (clickedInventory == null) {
            return;
        }
        if (!this.registered) {
            return;
        }
        // Also matching the top inventory cancels clicks in the player's own inventory while the
        // menu is open, so items can't be moved or shift-clicked into the menu.
        if (clickedInventory.equals(this.inventory) || event.getView().getTopInventory().equals(this.inventory)) {
            event.setCancelled(true);

            // getSlot is relative to the clicked inventory. Without the check below, slot 3 of the
            // player's own inventory would run action 3; such clicks are cancelled but run
            // nothing.
            int id = event.getSlot();
            if (!clickedInventory.equals(this.inventory) || !this.actions.containsKey(id)) {
                return;
            }
            ButtonAction action = this.actions.get(id);
            action.call(this, event.getClick());
        }
    }

    @EventHandler
    public void onInventoryClose(InventoryCloseEvent event) {
        // Every other open menu also hears this event, so only this inventory closed by this
        // menu's player is handled.
        if (!event.getInventory().equals(this.inventory)) {
            return;
        }
        if (!event.getPlayer().equals(this.player)) {
            return;
        }
        if (!this.registered) {
            return;
        }
        // After this, getOpenInventory returns null for the player and this instance gets no more
        // events.
        instances.remove(event.getPlayer().getUniqueId());
        HandlerList.unregisterAll(this);
        this.player.setGameMode(this.prevGamemode);
    }
}
