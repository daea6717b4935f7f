package ZenvoRa.model;

/**
 * The kind a Keyframe is saved with. It declares no constant.
 */
public enum KeyframeType
{
}
