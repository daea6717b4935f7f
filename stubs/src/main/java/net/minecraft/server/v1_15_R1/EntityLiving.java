// Stand-in for the server's living entity.
package net.minecraft.server.v1_15_R1;

public class EntityLiving extends Entity
{
}
