package ZenvoRa.model;

/**
 * The state an Actor is stored with. It declares no constant.
 */
public enum ActorState
{
}
