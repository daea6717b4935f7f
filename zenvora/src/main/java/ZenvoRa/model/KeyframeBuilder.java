package ZenvoRa.model;

import java.util.TreeMap;

/**
 * The values a Keyframe subclass is built from (read by Keyframe's builder constructor).
 */
public abstract class KeyframeBuilder<C extends Keyframe, B extends KeyframeBuilder<C, B>>
{
    KeyframeType type;
    TreeMap<Integer, Keyframe> nodes;
    int tick;
}
