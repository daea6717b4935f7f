// Stand-in for the server's title packet: a title or subtitle text, or the fade and stay times in ticks.
package net.minecraft.server.v1_16_R3;

public class PacketPlayOutTitle implements Packet<Object>
{
    public final EnumTitleAction action;
    public final IChatBaseComponent text;
    public final int fadeIn, stay, fadeOut;

    public PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text)
    {
        this(action, text, -1, -1, -1);
    }

    public PacketPlayOutTitle(int fadeIn, int stay, int fadeOut)
    {
        this(null, null, fadeIn, stay, fadeOut);
    }

    private PacketPlayOutTitle(EnumTitleAction action, IChatBaseComponent text, int fadeIn, int stay, int fadeOut)
    {
        this.action = action;
        this.text = text;
        this.fadeIn = fadeIn;
        this.stay = stay;
        this.fadeOut = fadeOut;
    }

    public enum EnumTitleAction
    {
        TITLE, SUBTITLE
    }
}
