// Stand-in for the server's metadata value serializer (only its type is used).
package net.minecraft.server.v1_15_R1;

public interface DataWatcherSerializer<T>
{
}
