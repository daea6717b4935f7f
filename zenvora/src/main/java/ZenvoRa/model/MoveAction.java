package ZenvoRa.model;

import com.google.gson.annotations.Expose;

import org.bukkit.util.Vector;

/**
 * An action that moves the actor to a position. The position carries no world; Actor places it
 * in the actor's own world.
 */
public class MoveAction extends Action
{
    @Expose
    public final Vector pos;

    public MoveAction(Vector pos)
    {
        super();
        this.pos = pos;
    }
}
