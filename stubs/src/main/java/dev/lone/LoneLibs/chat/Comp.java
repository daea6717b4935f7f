// Stand-in for the component helpers of the plug-in maker's own library (not served by any
// registry), written from their callers in the zenvora plug-in; the work is done by the relocated Adventure.
package dev.lone.LoneLibs.chat;

import lonelibs.net.kyori.adventure.text.Component;
import lonelibs.net.kyori.adventure.text.minimessage.MiniMessage;
import lonelibs.net.kyori.adventure.text.serializer.craftbukkit.MinecraftComponentSerializer;
import lonelibs.net.kyori.adventure.text.serializer.gson.GsonComponentSerializer;

public class Comp
{
    public static Component minimessage(String text)
    {
        return MiniMessage.miniMessage().deserialize(text);
    }

    public static String componentToJson(Component component)
    {
        return GsonComponentSerializer.gson().serialize(component);
    }

    /**
     * The running server's own chat component for the given component.
     */
    public static Object componentToNms(Component component)
    {
        return MinecraftComponentSerializer.get().serialize(component);
    }
}
