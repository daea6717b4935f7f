// Stand-in for the server's per-player interaction state (a player entity needs one).
package net.minecraft.server.v1_16_R3;

public class PlayerInteractManager
{
    public PlayerInteractManager(WorldServer world)
    {
    }
}
