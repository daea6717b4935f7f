// Stand-in for the server's world of one dimension, which CraftWorld wraps.
package net.minecraft.server.level;

import net.minecraft.world.level.World;

public class WorldServer extends World
{
}
