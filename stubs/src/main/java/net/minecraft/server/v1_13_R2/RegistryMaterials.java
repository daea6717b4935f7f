// Stand-in for the server's registry: entries by key, in order.
package net.minecraft.server.v1_13_R2;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class RegistryMaterials<T> implements IRegistry<T>
{
    protected final Map<MinecraftKey, T> entries = new LinkedHashMap<>();

    @Override
    public Set<MinecraftKey> keySet()
    {
        return entries.keySet();
    }
}
