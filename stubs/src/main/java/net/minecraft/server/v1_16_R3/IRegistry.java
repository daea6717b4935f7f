// Stand-in for the server's registries: the entries kept in a registry, in order.
package net.minecraft.server.v1_16_R3;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class IRegistry<T> implements Iterable<T>
{
    public static final RegistryBlocks<EntityTypes<?>> ENTITY_TYPE = new RegistryBlocks<>();
    public static final IRegistry<SoundEffect> SOUND_EVENT = new RegistryBlocks<>();
    protected final List<T> entries = new ArrayList<>();

    @Override
    public Iterator<T> iterator()
    {
        return entries.iterator();
    }
}
