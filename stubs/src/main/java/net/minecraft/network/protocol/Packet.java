// Stand-in for the server's packet type.
package net.minecraft.network.protocol;

public interface Packet<T>
{
}
