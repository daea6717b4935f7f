/*
 * An action that replays a player animation, kept as an AnimationType that Gson serializes;
 * Bukkit's PlayerAnimationType is converted through AnimationType.fromBukkit.
 */
package ZenvoRa.model;

import com.google.gson.annotations.Expose;

import org.bukkit.event.player.PlayerAnimationType;

public class AnimationKeyframe extends Action
{
    @Expose
    public final AnimationType type;

    public AnimationKeyframe(AnimationType type)
    {
        super();
        this.type = type;
    }

    public AnimationKeyframe(PlayerAnimationType type)
    {
        this(AnimationType.fromBukkit(type));
    }

}
