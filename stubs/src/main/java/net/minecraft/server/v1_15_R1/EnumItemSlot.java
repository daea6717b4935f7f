// Stand-in for the server's equipment slots.
package net.minecraft.server.v1_15_R1;

public enum EnumItemSlot
{
    MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD
}
