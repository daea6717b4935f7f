// Stand-in for the server's main hand setting: b right.
package net.minecraft.world.entity;

public enum EnumMainHand
{
    b
}
