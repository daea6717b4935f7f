// Stand-in for ProtocolLib's PacketAdapter: a listener for the packet types given in its parameters.
package com.comphenix.protocol.events;

import com.comphenix.protocol.PacketType;

import java.util.Arrays;
import java.util.List;

import org.bukkit.plugin.Plugin;

public abstract class PacketAdapter implements PacketListener
{
    public final Plugin plugin;
    public final ListenerPriority priority;
    public final List<PacketType> types;

    /**
     * Nothing is checked here, so a missing plugin stays null; ProtocolLib's constructor throws
     * when no plugin was set.
     */
    public PacketAdapter(AdapterParameteters params)
    {
        this.plugin = params.plugin;
        this.priority = params.priority;
        this.types = Arrays.asList(params.types);
    }

    public static AdapterParameteters params()
    {
        return new AdapterParameteters();
    }

    @Override
    public void onPacketReceiving(PacketEvent event)
    {
    }

    @Override
    public Plugin getPlugin()
    {
        return plugin;
    }

    public static class AdapterParameteters
    {
        private Plugin plugin;
        private ListenerPriority priority = ListenerPriority.NORMAL;
        private PacketType[] types = new PacketType[0];

        public AdapterParameteters plugin(Plugin plugin)
        {
            this.plugin = plugin;
            return this;
        }

        public AdapterParameteters listenerPriority(ListenerPriority priority)
        {
            this.priority = priority;
            return this;
        }

        public AdapterParameteters types(PacketType... types)
        {
            this.types = types;
            return this;
        }
    }
}
