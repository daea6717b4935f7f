package ZenvoRa.model;

import com.google.gson.annotations.Expose;

/**
 * Base of the actions that carry a location; ignoreDirection tells that the location's yaw and
 * pitch are not applied.
 */
public abstract class LocationKeyframe extends Action
{
    @Expose
    public final boolean ignoreDirection;

    protected LocationKeyframe(boolean ignoreDirection)
    {
        super();
        this.ignoreDirection = ignoreDirection;
    }
}
