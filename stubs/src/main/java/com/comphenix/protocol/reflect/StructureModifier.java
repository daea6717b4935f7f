// Stand-in for ProtocolLib's StructureModifier: the values written into one kind of a packet's fields.
package com.comphenix.protocol.reflect;

import com.comphenix.protocol.events.PacketContainer;

import java.util.HashMap;
import java.util.Map;

public class StructureModifier<T>
{
    private final PacketContainer packet;
    private final Map<Integer, T> values = new HashMap<>();

    public StructureModifier(PacketContainer packet)
    {
        this.packet = packet;
    }

    public T read(int index)
    {
        return values.get(index);
    }

    public StructureModifier<T> write(int index, T value)
    {
        values.put(index, value);
        return this;
    }

    /**
     * The fields of the given type, written as this modifier's values.
     */
    @SuppressWarnings("unchecked")
    public StructureModifier<T> withType(Class<?> fieldType)
    {
        return (StructureModifier<T>) packet.getSpecificModifier(fieldType);
    }
}
