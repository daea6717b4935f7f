// Stand-in for the server's living entity: its head yaw field is aZ (1.17, 1.18) or aW (1.20).
package net.minecraft.world.entity;

public class EntityLiving extends Entity
{
    public float aZ;
    public float aW;

    @Override
    public void setHeadRotation(float headRotation)
    {
        super.setHeadRotation(headRotation);
        aZ = headRotation;
        aW = headRotation;
    }
}
