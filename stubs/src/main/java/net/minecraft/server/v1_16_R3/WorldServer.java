// Stand-in for the server's world of one dimension, which CraftWorld wraps.
package net.minecraft.server.v1_16_R3;

public class WorldServer extends World
{
}
