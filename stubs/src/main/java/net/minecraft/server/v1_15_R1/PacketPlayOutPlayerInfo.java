// Stand-in for the server's player list packet: adds or removes player entries on the client.
package net.minecraft.server.v1_15_R1;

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
        ADD_PLAYER, REMOVE_PLAYER
    }
}
