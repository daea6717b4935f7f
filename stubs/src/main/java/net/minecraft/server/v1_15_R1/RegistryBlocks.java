// Stand-in for the server's registry with a default entry.
package net.minecraft.server.v1_15_R1;

public class RegistryBlocks<T> extends IRegistry<T>
{
}
