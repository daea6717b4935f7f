/*
 * Contract for version-specific player, camera, sound and equipment operations, one implementation
 * of which NmsManager resolves at runtime.
 */
package dev.lone.cinematicstudio.nms.effects;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public interface CinematicNms
{
    /**
     * NmsManager passes values from 0 to 3 here, taken from getModeValue, e.g. 3 on entering a
     * cinematic.
     */
    void setGameState(Player player, float value);

    void updateAbilities(Player player);

    void setCamera(Player player);

    List getEntityTypeNames();

    List getSoundNames();

    String getStepSound(Material material);

    String getBreakSound(Material material);

    void hideEquipment(Player player);

    void showEquipment(Player player);

    void setHelmet(Player player, ItemStack item);
}
