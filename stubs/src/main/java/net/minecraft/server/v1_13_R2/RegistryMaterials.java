// Stand-in for the server's registry: entries by key, in order.
package net.minecraft.server.v1_13_R2;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Stream;

public class RegistryMaterials<T> implements IRegistry<T>
{
    protected final Map<MinecraftKey, T> entries = new LinkedHashMap<>();

    public RegistryMaterials(Stream<String> keys, Function<String, T> entry)
    {
        keys.forEach(key -> entries.put(new MinecraftKey(key), entry.apply(key)));
    }

    @Override
    public Set<MinecraftKey> keySet()
    {
        return entries.keySet();
    }
}
