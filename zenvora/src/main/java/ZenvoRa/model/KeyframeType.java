package ZenvoRa.model;

/**
 * The kind a Keyframe is saved with. The files name no kind, so no constant is declared.
 */
public enum KeyframeType
{
}
