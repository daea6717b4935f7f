// Stand-in for the server's registry with a default entry.
package net.minecraft.server.v1_16_R3;

import java.util.stream.Stream;

public class RegistryBlocks<T> extends IRegistry<T>
{
    public RegistryBlocks(Stream<T> values)
    {
        super(values);
    }
}
