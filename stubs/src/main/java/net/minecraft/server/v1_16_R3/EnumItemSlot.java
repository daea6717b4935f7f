// Stand-in for the server's equipment slots.
package net.minecraft.server.v1_16_R3;

public enum EnumItemSlot
{
    MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD
}
