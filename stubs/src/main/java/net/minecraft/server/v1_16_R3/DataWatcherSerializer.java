// Stand-in for the server's metadata value serializer (only its type is used).
package net.minecraft.server.v1_16_R3;

public interface DataWatcherSerializer<T>
{
}
