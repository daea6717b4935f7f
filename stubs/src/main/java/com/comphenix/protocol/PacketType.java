// Stand-in for ProtocolLib's PacketType: a packet kind by name, one instance per name.
package com.comphenix.protocol;

import java.util.HashMap;
import java.util.Map;

public class PacketType
{
    private static final Map<String, PacketType> types = new HashMap<>();
    public final String name;

    private PacketType(String name)
    {
        this.name = name;
    }

    private static PacketType of(String name)
    {
        return types.computeIfAbsent(name, PacketType::new);
    }

    /**
     * Any class gives a type here, named by its simple name; ProtocolLib maps only registered
     * packet classes.
     */
    public static PacketType fromClass(Class<?> packetClass)
    {
        return of(packetClass.getSimpleName());
    }

    @Override
    public String toString()
    {
        return name;
    }

    public static class Play
    {
        public static class Server
        {
            public static final PacketType GAME_STATE_CHANGE = of("GAME_STATE_CHANGE");
            public static final PacketType CUSTOM_PAYLOAD = of("CUSTOM_PAYLOAD");
        }

        public static class Client
        {
            public static final PacketType USE_ENTITY = of("USE_ENTITY");
        }
    }
}
