// Stand-in for the server's chat visibility setting: c hidden.
package net.minecraft.world.entity.player;

public enum EnumChatVisibility
{
    c
}
