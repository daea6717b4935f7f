/*
 * A LocationKeyframe holding a location as a Vector3d built by VectorUtil; ignoreDirection is
 * handed up to the parent.
 */
package ZenvoRa.model;

import com.google.gson.annotations.Expose;

import org.bukkit.Location;
import org.joml.Vector3d;

public class PositionKeyframe extends LocationKeyframe
{
    @Expose
    public final Vector3d pos;

    public PositionKeyframe(Location location, boolean ignoreDirection)
    {
        super(ignoreDirection);
        this.pos = VectorUtil.toVector(location);
    }
}
