// Stand-in for the server's lightning bolt.
package net.minecraft.server.v1_16_R3;

public class EntityLightning extends Entity
{
    public EntityLightning(EntityTypes<? extends EntityLightning> type, World world)
    {
    }
}
