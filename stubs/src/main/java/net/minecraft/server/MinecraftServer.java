// Stand-in for the server itself: the running one, and its registries by key (aW, 1.19.3).
package net.minecraft.server;

import java.util.Map;
import java.util.Optional;

import net.minecraft.core.IRegistry;
import net.minecraft.core.IRegistryCustom;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;

public abstract class MinecraftServer
{
    private static MinecraftServer server;
    /**
     * Only the entity type and sound registries are held, so any other key gives an empty
     * Optional.
     */
    private final Map<ResourceKey<?>, IRegistry<?>> registries = Map.of(Registries.q, IRegistry.X, Registries.aa, IRegistry.S);

    protected MinecraftServer()
    {
        server = this;
    }

    public static MinecraftServer getServer()
    {
        return server;
    }

    public IRegistryCustom.Dimension aW()
    {
        return new IRegistryCustom.Dimension()
        {
            @Override
            @SuppressWarnings("unchecked")
            public <E> Optional<IRegistry<E>> c(ResourceKey<? extends IRegistry<? extends E>> key)
            {
                return Optional.ofNullable((IRegistry<E>) registries.get(key));
            }
        };
    }
}
