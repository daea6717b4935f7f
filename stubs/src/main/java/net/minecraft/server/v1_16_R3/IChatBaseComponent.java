// Stand-in for the server's chat component and its JSON reader.
package net.minecraft.server.v1_16_R3;

import com.google.gson.JsonParser;

public interface IChatBaseComponent
{
    class ChatSerializer
    {
        /**
         * The text component that the JSON describes, e.g. {"text": "Hi"}; JSON that does not parse throws,
         * as on the server.
         */
        public static IChatMutableComponent a(String json)
        {
            return new ChatMessage(JsonParser.parseString(json).getAsJsonObject().get("text").getAsString());
        }
    }
}
