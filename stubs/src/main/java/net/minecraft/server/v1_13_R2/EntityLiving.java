// Stand-in for the server's living entity.
package net.minecraft.server.v1_13_R2;

public class EntityLiving extends Entity
{
}
