// Stand-in for ProtocolLib's MinecraftReflection: the stand-in server has no serializer type of its own,
// so a buffer is its own packet data serializer.
package com.comphenix.protocol.utility;

public class MinecraftReflection
{
    public static Object getPacketDataSerializer(Object buffer)
    {
        return buffer;
    }
}
