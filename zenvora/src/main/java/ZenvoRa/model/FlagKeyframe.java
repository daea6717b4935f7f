/*
 * An action that sets one EntityState flag to the given boolean; Gson serializes both fields.
 */
package ZenvoRa.model;

import com.google.gson.annotations.Expose;

public class FlagKeyframe extends Action
{
    @Expose
    public final EntityState flag;

    @Expose
    public final boolean value;

    public FlagKeyframe(EntityState flag, boolean value)
    {
        super();
        this.flag = flag;
        this.value = value;
    }

}
