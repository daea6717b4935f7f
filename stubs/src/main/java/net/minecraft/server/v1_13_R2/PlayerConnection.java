// Stand-in for the server's connection to one player: each packet goes to that player's client side.
package net.minecraft.server.v1_13_R2;

import java.util.function.Consumer;

public class PlayerConnection
{
    private final Consumer<Object> client;

    public PlayerConnection(Consumer<Object> client)
    {
        this.client = client;
    }

    public void sendPacket(Packet<?> packet)
    {
        client.accept(packet);
    }
}
