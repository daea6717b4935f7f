// Stand-in for ProtocolLib's PacketContainer: a packet of a type whose fields are kept per modifier
// (by field type) and index, as written.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.reflect.StructureModifier;
import com.comphenix.protocol.wrappers.MinecraftKey;

import java.util.HashMap;
import java.util.Map;

public class PacketContainer
{
    private final PacketType type;
    private final Map<Class<?>, StructureModifier<?>> modifiers = new HashMap<>();

    public PacketContainer(PacketType type)
    {
        this.type = type;
    }

    public PacketType getType()
    {
        return type;
    }

    /**
     * Any field type gets an empty modifier here and unwritten indexes read null; ProtocolLib
     * reads the real packet's fields and throws past their count.
     */
    @SuppressWarnings("unchecked")
    public <T> StructureModifier<T> getSpecificModifier(Class<T> fieldType)
    {
        return (StructureModifier<T>) modifiers.computeIfAbsent(fieldType, t -> new StructureModifier<>(this));
    }

    public StructureModifier<Object> getModifier()
    {
        return getSpecificModifier(Object.class);
    }

    public StructureModifier<Integer> getIntegers()
    {
        return getSpecificModifier(int.class);
    }

    public StructureModifier<Float> getFloat()
    {
        return getSpecificModifier(float.class);
    }

    public StructureModifier<MinecraftKey> getMinecraftKeys()
    {
        return getSpecificModifier(MinecraftKey.class);
    }
}
