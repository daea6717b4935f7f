// Stand-in for the server's access to registries by key (1.19.3).
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public interface IRegistryCustom
{
    <E> Optional<IRegistry<E>> c(ResourceKey<? extends IRegistry<? extends E>> key);

    interface Dimension extends IRegistryCustom
    {
    }
}
