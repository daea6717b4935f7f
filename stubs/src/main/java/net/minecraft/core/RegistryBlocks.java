// Stand-in for the server's registry with a default entry.
package net.minecraft.core;

public class RegistryBlocks<T> extends IRegistry<T>
{
}
