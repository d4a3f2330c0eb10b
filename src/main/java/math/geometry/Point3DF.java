/*
 * Mutable 3D point with float coordinates. The public fields are changed in place, so every holder
 * of a shared instance sees each change. The copy constructor and copyFrom copy values out of
 * another point.
 */
package math.geometry;

public class Point3DF
{
    
    public float x;
    public float y;
    public float z;
    
    public Point3DF()
    {}

    public final boolean isAt(float posX, float posY, float posZ)
    {
        // Uses exact float equality with no tolerance. NaN never compares equal, so a point
        // holding NaN is never at any position.
        return x == posX && y == posY && z == posZ;
    }
    
    public final void negate()
    {
        x = -x;
        y = -y;
        z = -z;
    }
    
    public final void offset(float offX, float offY, float offZ)
    {
        x += offX;
        y += offY;
        z += offZ;
    }
    
    public final void set(float posX, float posY, float posZ)
    {
        x = posX;
        y = posY;
        z = posZ;
    }
    
    /**
     * A null point throws NullPointerException here and in the copy constructor.
     */
    public final void copyFrom(Point3DF point)
    {
        x = point.x;
        y = point.y;
        z = point.z;
    }

    @Override
    public String toString()
    {
        return "Point3DF(" + x + ", " + y + ", " + z + ")";
    }

    public Point3DF(float posX, float posY, float posZ)
    {
        x = posX;
        y = posY;
        z = posZ;
    }
    
    public Point3DF(Point3DF p)
    {
        x = p.x;
        y = p.y;
        z = p.z;
    }
}
