// Stand-in for the server's chat component; b makes a plain text one.
package net.minecraft.network.chat;

public interface IChatBaseComponent
{
    static IChatMutableComponent b(String text)
    {
        return new IChatMutableComponent(text);
    }
}
