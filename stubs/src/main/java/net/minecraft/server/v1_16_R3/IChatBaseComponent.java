// Stand-in for the server's chat component and its JSON reader.
package net.minecraft.server.v1_16_R3;

public interface IChatBaseComponent
{
    class ChatSerializer
    {
        public static IChatMutableComponent a(String json)
        {
            return new ChatMessage(json);
        }
    }
}
