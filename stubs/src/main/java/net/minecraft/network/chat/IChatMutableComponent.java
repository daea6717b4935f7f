// Stand-in for the server's changeable chat component: its text.
package net.minecraft.network.chat;

public class IChatMutableComponent implements IChatBaseComponent
{
    public final String text;

    public IChatMutableComponent(String text)
    {
        this.text = text;
    }
}
