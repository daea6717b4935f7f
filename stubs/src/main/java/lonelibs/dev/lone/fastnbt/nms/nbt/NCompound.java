// Stand-in for an NBT compound of the plug-in maker's own NBT library (not served by any
// registry), written from its callers in the zenvora plug-in: named tags, each a compound or a list.
package lonelibs.dev.lone.fastnbt.nms.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class NCompound
{
    final Map<String, Object> tags = new LinkedHashMap<>();

    public NCompound getOrAddCompound(String name)
    {
        return (NCompound) tags.computeIfAbsent(name, n -> new NCompound());
    }

    public NList getOrAddList(String name, NBTType type)
    {
        return (NList) tags.computeIfAbsent(name, n -> new NList());
    }
}
