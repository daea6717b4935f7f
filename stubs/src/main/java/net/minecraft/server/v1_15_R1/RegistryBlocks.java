// Stand-in for the server's registry with a default entry.
package net.minecraft.server.v1_15_R1;

import java.util.function.Function;
import java.util.stream.Stream;

public class RegistryBlocks<T> extends IRegistry<T>
{
    public RegistryBlocks(Stream<String> keys, Function<String, T> entry)
    {
        super(keys, entry);
    }
}
