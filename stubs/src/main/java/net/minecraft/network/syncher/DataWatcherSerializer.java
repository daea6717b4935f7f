// Stand-in for the server's metadata value serializer (only its type is used).
package net.minecraft.network.syncher;

public interface DataWatcherSerializer<T>
{
}
