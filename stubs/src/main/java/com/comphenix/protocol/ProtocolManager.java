// Stand-in for ProtocolLib's ProtocolManager: the called members (standin.StandInProtocolManager does the work).
package com.comphenix.protocol;

import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketListener;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

/**
 * Only the called members; ProtocolLib's interface declares many more.
 */
public interface ProtocolManager
{
    void sendServerPacket(Player receiver, PacketContainer packet);

    void receiveClientPacket(Player sender, PacketContainer packet);

    PacketContainer createPacket(PacketType type);

    void addPacketListener(PacketListener listener);

    void removePacketListeners(Plugin plugin);
}
