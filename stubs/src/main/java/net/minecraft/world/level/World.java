// Stand-in for the server's world (only its type is used).
package net.minecraft.world.level;

public abstract class World
{
}
