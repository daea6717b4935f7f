// Stand-in for ProtocolLib's PacketEvent: a packet from or to a player, which a listener may cancel.
package com.comphenix.protocol.events;

import org.bukkit.entity.Player;

public class PacketEvent
{
    private final Player player;
    private boolean cancelled;

    public PacketEvent(PacketContainer packet, Player player)
    {
        this.player = player;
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
