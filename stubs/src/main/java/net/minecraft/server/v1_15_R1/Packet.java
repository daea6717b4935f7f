// Stand-in for the server's packet type.
package net.minecraft.server.v1_15_R1;

public interface Packet<T>
{
}
