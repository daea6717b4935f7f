// Stand-in for the server's changeable chat component.
package net.minecraft.server.v1_16_R3;

public interface IChatMutableComponent extends IChatBaseComponent
{
}
