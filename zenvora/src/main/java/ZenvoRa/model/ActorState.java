package ZenvoRa.model;

/**
 * The state an Actor is stored with. The files name no state, so no constant is declared.
 */
public enum ActorState
{
}
