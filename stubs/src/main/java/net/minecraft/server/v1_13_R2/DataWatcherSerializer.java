// Stand-in for the server's metadata value serializer (only its type is used).
package net.minecraft.server.v1_13_R2;

public interface DataWatcherSerializer<T>
{
}
