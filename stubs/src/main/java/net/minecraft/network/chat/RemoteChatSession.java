// Stand-in for the server's signed chat session; its data (a) is only passed on.
package net.minecraft.network.chat;

public class RemoteChatSession
{
    public static class a
    {
    }
}
