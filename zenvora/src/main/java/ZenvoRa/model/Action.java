package ZenvoRa.model;

/**
 * Base of the actions an actor performs on its timeline (Actor keeps them per key as arrays).
 * Subclasses are Gson data holders whose fields are marked with @Expose.
 */
public abstract class Action
{
    protected Action()
    {
    }
}
