// Stand-in for ProtocolLib's PacketEvent: a packet from or to a player, which a listener may cancel.
package com.comphenix.protocol.events;

import org.bukkit.entity.Player;

public class PacketEvent
{
    private final PacketContainer packet;
    private final Player player;
    private boolean cancelled;

    public PacketEvent(PacketContainer packet, Player player)
    {
        this.packet = packet;
        this.player = player;
    }

    public PacketContainer getPacket()
    {
        return packet;
    }

    public Player getPlayer()
    {
        return player;
    }

    /**
     * The stand-in server hands out only joined players.
     */
    public boolean isPlayerTemporary()
    {
        return false;
    }

    public boolean isCancelled()
    {
        return cancelled;
    }

    public void setCancelled(boolean cancelled)
    {
        this.cancelled = cancelled;
    }
}
