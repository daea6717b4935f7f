// Stand-in for the server's plain text chat component.
package net.minecraft.network.chat;

public class ChatComponentText implements IChatBaseComponent
{
    public final String text;

    public ChatComponentText(String text)
    {
        this.text = text;
    }
}
