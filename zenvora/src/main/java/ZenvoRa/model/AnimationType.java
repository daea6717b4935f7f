package ZenvoRa.model;

import org.bukkit.event.player.PlayerAnimationType;

/**
 * The animations an AnimationKeyframe stores; Gson saves them by name, Bukkit's names.
 */
public enum AnimationType
{
    ARM_SWING,
    OFF_ARM_SWING;

    public static AnimationType fromBukkit(PlayerAnimationType type)
    {
        return valueOf(type.name());
    }
}
