// Stand-in for ProtocolLib's entry point (a plug-in that hooks a real server's network): hands out the
// stand-in protocol manager.
package com.comphenix.protocol;

import standin.StandInProtocolManager;

public class ProtocolLibrary
{
    private static final ProtocolManager manager = new StandInProtocolManager();

    public static ProtocolManager getProtocolManager()
    {
        return manager;
    }
}
