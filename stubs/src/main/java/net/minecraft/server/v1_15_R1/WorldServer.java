// Stand-in for the server's world of one dimension, which CraftWorld wraps.
package net.minecraft.server.v1_15_R1;

public class WorldServer extends World
{
}
