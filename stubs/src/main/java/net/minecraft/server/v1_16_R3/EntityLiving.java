// Stand-in for the server's living entity.
package net.minecraft.server.v1_16_R3;

public class EntityLiving extends Entity
{
}
