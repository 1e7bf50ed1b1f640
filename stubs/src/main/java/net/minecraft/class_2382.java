// Stand-in for Minecraft's Vec3i (host): plain, only what this mod uses.
package net.minecraft;

public class class_2382 implements Comparable<class_2382> {
    private int x, y, z;

    public class_2382(int x, int y, int z) { this.x = x; this.y = y; this.z = z; }

    public int method_10263() { return x; }  // getX
    public int method_10264() { return y; }  // getY
    public int method_10260() { return z; }  // getZ
    protected class_2382 method_20787(int v) { x = v; return this; }  // setX
    protected class_2382 method_10099(int v) { y = v; return this; }  // setY
    protected class_2382 method_20788(int v) { z = v; return this; }  // setZ
    public double method_10262(class_2382 v) {  // getSquaredDistance
        double dx = x - v.x, dy = y - v.y, dz = z - v.z;
        return dx * dx + dy * dy + dz * dz;
    }

    @Override public int compareTo(class_2382 o) { return y != o.y ? Integer.compare(y, o.y) : z != o.z ? Integer.compare(z, o.z) : Integer.compare(x, o.x); }
    @Override public boolean equals(Object o) { return o instanceof class_2382 v && v.x == x && v.y == y && v.z == z; }
    @Override public int hashCode() { return (y + z * 31) * 31 + x; }
    /**
     * Prints "[x, y, z]" in this stub, unlike Minecraft's Vec3i, which prints the form
     * "Vec3i{x=.., y=.., z=..}".
     */
    @Override public String toString() { return "[" + x + ", " + y + ", " + z + "]"; }
}
