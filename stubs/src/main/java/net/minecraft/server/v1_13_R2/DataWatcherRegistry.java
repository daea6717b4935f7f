// Stand-in for the server's metadata serializers: a is the byte one.
package net.minecraft.server.v1_13_R2;

public class DataWatcherRegistry
{
    public static final DataWatcherSerializer<Byte> a = new DataWatcherSerializer<Byte>() {};
}
