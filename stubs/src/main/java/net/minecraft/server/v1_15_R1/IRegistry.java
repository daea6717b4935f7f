// Stand-in for the server's registries: the entries kept in a registry by key, in order.
package net.minecraft.server.v1_15_R1;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public abstract class IRegistry<T>
{
    public static final RegistryBlocks<EntityTypes<?>> ENTITY_TYPE = new RegistryBlocks<>();
    public static final IRegistry<SoundEffect> SOUND_EVENT = new RegistryBlocks<>();
    protected final Map<MinecraftKey, T> entries = new LinkedHashMap<>();

    public Set<MinecraftKey> keySet()
    {
        return entries.keySet();
    }
}
