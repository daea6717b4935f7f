// Stand-in for the server's per-player interaction state (a player entity needs one).
package net.minecraft.server.v1_15_R1;

public class PlayerInteractManager
{
    public PlayerInteractManager(WorldServer world)
    {
    }
}
