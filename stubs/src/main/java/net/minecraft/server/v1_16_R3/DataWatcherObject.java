// Stand-in for the server's metadata key: an index and how its value is written.
package net.minecraft.server.v1_16_R3;

public class DataWatcherObject<T>
{
    public final int index;
    public final DataWatcherSerializer<T> serializer;

    public DataWatcherObject(int index, DataWatcherSerializer<T> serializer)
    {
        this.index = index;
        this.serializer = serializer;
    }
}
