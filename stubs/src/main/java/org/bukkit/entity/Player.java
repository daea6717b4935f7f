// Stand-in for the Bukkit API (org.bukkit.entity.Player): a connected player.
package org.bukkit.entity;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.Location;
import org.bukkit.Sound;

public interface Player extends HumanEntity
{
    String getDisplayName();

    boolean isOnline();

    void chat(String message);

    boolean performCommand(String command);

    void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut);

    void playSound(Location location, Sound sound, float volume, float pitch);

    void playSound(Location location, String sound, float volume, float pitch);

    void stopSound(Sound sound);

    Spigot spigot();

    class Spigot
    {
        public void sendMessage(ChatMessageType position, BaseComponent... components)
        {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }
}
