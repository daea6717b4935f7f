package dev.lone.cinematicstudio.nms.visual;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Client-side visual effects of a cutscene; the version-specific implementation comes from
 * ReflectionUtils.getEffects.
 */
public interface NmsEffects
{
    void spawnLightning(Player player, Location lightningLocation);

    void sendTitle(Player player, String title, String subtitle, int fadeIn, int stay, int fadeOut);
}
