/*
 * Uses ProtocolLib to drop entity-interaction packets, attacks and right-clicks, that a player
 * sends while in a cutscene.
 */
package dev.lone.cinematicstudio.recording;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.ProtocolManager;
import com.comphenix.protocol.events.ListenerPriority;
import com.comphenix.protocol.events.PacketAdapter;
import com.comphenix.protocol.events.PacketEvent;

import dev.lone.cinematicstudio.cutscene.CutsceneManager;
import dev.lone.cinematicstudio.main.Main;

import org.bukkit.entity.Player;

public class PacketListener
{
    public PacketListener()
    {
        ProtocolManager protocolManager = ProtocolLibrary.getProtocolManager();
        PacketAdapter.AdapterParameteters params = PacketAdapter.params()
            .plugin(Main.inst())
            .listenerPriority(ListenerPriority.HIGHEST)
            .types(PacketType.Play.Client.USE_ENTITY);

        protocolManager.addPacketListener(new PacketAdapter(params)
        {
            @Override
            public void onPacketReceiving(PacketEvent event)
            {
                // Temporary players exist during login, before a full Player is available. Packets
                // already cancelled need no handling.
                if (event.isPlayerTemporary() || event.isCancelled())
                    return;

                Player player = event.getPlayer();
                if (CutsceneManager.isInCutscene(player))
                    event.setCancelled(true);
            }
        });
    }
}
