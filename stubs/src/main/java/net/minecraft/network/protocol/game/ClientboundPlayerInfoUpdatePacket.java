// Stand-in for the server's player list update packet (sent through ProtocolLib): its actions
// (a = add player) and its entries.
package net.minecraft.network.protocol.game;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.network.chat.IChatBaseComponent;
import net.minecraft.network.chat.RemoteChatSession;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.EnumGamemode;

public class ClientboundPlayerInfoUpdatePacket implements Packet<Object>
{
    public enum a
    {
        a
    }

    public record b(UUID profileId, GameProfile profile, boolean listed, int latency, EnumGamemode gameMode,
                    IChatBaseComponent displayName, RemoteChatSession.a chatSession)
    {
    }
}
