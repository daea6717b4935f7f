// Stand-in for the server's vector. Its coordinate fields are named b, c, d in 1.17 and 1.18 and c, d, e
// in 1.20, so Entity fills the ones of the revision that reads them.
package net.minecraft.world.phys;

public class Vec3D
{
    public final double b, c, d, e;

    public Vec3D(double b, double c, double d, double e)
    {
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }
}
