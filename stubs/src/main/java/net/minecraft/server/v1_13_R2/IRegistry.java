// Stand-in for the server's registries (an interface in this revision): the keys of its entries.
package net.minecraft.server.v1_13_R2;

import java.util.Set;

public interface IRegistry<T>
{
    IRegistry<EntityTypes<?>> ENTITY_TYPE = new RegistryMaterials<>();
    IRegistry<SoundEffect> SOUND_EVENT = new RegistryMaterials<>();

    Set<MinecraftKey> keySet();
}
