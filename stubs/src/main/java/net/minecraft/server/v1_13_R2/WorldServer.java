// Stand-in for the server's world of one dimension, which CraftWorld wraps.
package net.minecraft.server.v1_13_R2;

public class WorldServer extends World
{
}
