// Stand-in for the server's connection to one player: each packet goes to that player's client side
// (sendPacket, a or b by revision).
package net.minecraft.server.network;

import java.util.function.Consumer;

import net.minecraft.network.protocol.Packet;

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

    public void a(Packet<?> packet)
    {
        sendPacket(packet);
    }

    public void b(Packet<?> packet)
    {
        sendPacket(packet);
    }
}
