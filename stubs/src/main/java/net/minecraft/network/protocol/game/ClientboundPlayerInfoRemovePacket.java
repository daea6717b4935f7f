// Stand-in for the server's packet that removes player list entries from the client.
package net.minecraft.network.protocol.game;

import java.util.List;
import java.util.UUID;

import net.minecraft.network.protocol.Packet;

public class ClientboundPlayerInfoRemovePacket implements Packet<Object>
{
    public final List<UUID> profileIds;

    public ClientboundPlayerInfoRemovePacket(List<UUID> profileIds)
    {
        this.profileIds = profileIds;
    }
}
