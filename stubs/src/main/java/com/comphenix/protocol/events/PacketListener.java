// Stand-in for ProtocolLib's PacketListener: the members the stand-in manager calls.
package com.comphenix.protocol.events;

import org.bukkit.plugin.Plugin;

public interface PacketListener
{
    void onPacketReceiving(PacketEvent event);

    Plugin getPlugin();
}
