// Stand-in for the server's key of a registry entry or registry.
package net.minecraft.resources;

public class ResourceKey<T>
{
    public final MinecraftKey location;

    public ResourceKey(MinecraftKey location)
    {
        this.location = location;
    }
}
