// Stand-in for ProtocolLib's protocol manager: server packets go to the stand-in player's client side;
// a client packet goes through the listeners registered for its type, in priority order.
package standin;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolManager;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.events.PacketEvent;
import com.comphenix.protocol.events.PacketListener;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class StandInProtocolManager implements ProtocolManager
{
    // Every listener here is a PacketAdapter, which names its packet types and priority.
    private final List<PacketAdapter> listeners = new ArrayList<>();

    @Override
    public void sendServerPacket(Player receiver, PacketContainer packet)
    {
        ((StandInPlayer) receiver).packets.add(packet);
    }

    @Override
    public void receiveClientPacket(Player sender, PacketContainer packet)
    {
        PacketEvent event = new PacketEvent(packet, sender);
        listeners.stream()
                .filter(listener -> listener.types.contains(packet.getType()))
                .sorted(Comparator.comparing(listener -> listener.priority))
                .forEach(listener -> listener.onPacketReceiving(event));
    }

    @Override
    public PacketContainer createPacket(PacketType type)
    {
        return new PacketContainer(type);
    }

    @Override
    public void addPacketListener(PacketListener listener)
    {
        listeners.add((PacketAdapter) listener);
    }

    @Override
    public void removePacketListeners(Plugin plugin)
    {
        listeners.removeIf(listener -> listener.getPlugin() == plugin);
    }
}
