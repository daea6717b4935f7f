package dev.lone.zenvora.ui;

import org.bukkit.event.inventory.ClickType;

public interface ButtonAction {
    void call(MasterUI ZMenu, ClickType type);
}
