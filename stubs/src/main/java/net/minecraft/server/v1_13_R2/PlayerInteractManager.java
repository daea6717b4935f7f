// Stand-in for the server's per-player interaction state (a player entity needs one).
package net.minecraft.server.v1_13_R2;

public class PlayerInteractManager
{
    public PlayerInteractManager(World world)
    {
    }
}
