// Stand-in for the server's chat message: its text and arguments.
package net.minecraft.server.v1_16_R3;

public class ChatMessage implements IChatMutableComponent
{
    public final String text;
    public final Object[] args;

    public ChatMessage(String text, Object... args)
    {
        this.text = text;
        this.args = args;
    }
}
