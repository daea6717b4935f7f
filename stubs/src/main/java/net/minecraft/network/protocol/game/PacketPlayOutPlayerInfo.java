// Stand-in for the server's player list packet: adds (a) or removes (e) player entries on the client.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.Packet;
import net.minecraft.server.level.EntityPlayer;

public class PacketPlayOutPlayerInfo implements Packet<Object>
{
    public final EnumPlayerInfoAction action;
    public final EntityPlayer[] players;

    public PacketPlayOutPlayerInfo(EnumPlayerInfoAction action, EntityPlayer... players)
    {
        this.action = action;
        this.players = players;
    }

    public enum EnumPlayerInfoAction
    {
        a, e
    }
}
