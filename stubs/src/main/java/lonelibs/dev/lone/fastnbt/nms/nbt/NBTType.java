// Stand-in for the NBT tag types of the plug-in maker's own NBT library (not served by any
// registry): only the type the zenvora plug-in names.
package lonelibs.dev.lone.fastnbt.nms.nbt;

public enum NBTType
{
    String
}
