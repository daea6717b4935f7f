// Stand-in for the server's namespaced key ("minecraft" unless the text names another).
package net.minecraft.server.v1_15_R1;

public class MinecraftKey
{
    private final String key;

    public MinecraftKey(String key)
    {
        this.key = key.contains(":") ? key : "minecraft:" + key;
    }

    @Override
    public String toString()
    {
        return key;
    }
}
