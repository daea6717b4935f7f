// Stand-in for the server's registries (an interface in this revision): the keys of its entries. The entity
// types and sounds are those of the stand-in's Bukkit EntityType and Sound.
package net.minecraft.server.v1_13_R2;

import java.util.Arrays;
import java.util.Set;

import org.bukkit.Sound;
import org.bukkit.entity.EntityType;

public interface IRegistry<T>
{
    IRegistry<EntityTypes<?>> ENTITY_TYPE = new RegistryMaterials<>(Arrays.stream(EntityType.values()).map(EntityType::getName), EntityTypes::a);
    IRegistry<SoundEffect> SOUND_EVENT = new RegistryMaterials<>(Arrays.stream(Sound.values()).map(sound -> sound.key), key -> new SoundEffect(new MinecraftKey(key)));

    Set<MinecraftKey> keySet();
}
