// Stand-in for ProtocolLib's MinecraftKey: a key in the "minecraft" namespace.
package com.comphenix.protocol.wrappers;

public class MinecraftKey
{
    private final String key;

    public MinecraftKey(String key)
    {
        this.key = key;
    }

    public String getFullKey()
    {
        return "minecraft:" + key;
    }
}
