// Stand-in for CraftBukkit's entity of revision v1_19_R2. Only players have a CraftBukkit side in the
// stand-in, so this is a stand-in player; CraftPlayer extends it as on a real server.
package org.bukkit.craftbukkit.v1_19_R2.entity;

import java.util.UUID;

import net.minecraft.world.entity.Entity;

import standin.StandInPlayer;
import standin.StandInServer;

public abstract class CraftEntity extends StandInPlayer
{
    protected CraftEntity(StandInServer server, String name, UUID id)
    {
        super(server, name, id);
    }

    public abstract Entity getHandle();
}
