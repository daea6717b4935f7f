/*
 * Callback a menu runs when the slot it was bound to is clicked.
 */
package dev.lone.cinematicstudio.ui;

import org.bukkit.event.inventory.ClickType;

public interface ButtonAction {
    void call(MasterUI menu, ClickType type);
}
