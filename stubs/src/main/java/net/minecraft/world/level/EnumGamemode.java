// Stand-in for the server's game modes: b creative.
package net.minecraft.world.level;

public enum EnumGamemode
{
    b
}
