// Stand-in for Minecraft's Direction (host): plain, only what this mod uses.
package net.minecraft;

public enum class_2350 {
    field_11033(0, -1, 0), field_11036(0, 1, 0),   // DOWN, UP
    field_11043(0, 0, -1), field_11035(0, 0, 1),   // NORTH, SOUTH
    field_11039(-1, 0, 0), field_11034(1, 0, 0);   // WEST, EAST

    private final int dx, dy, dz;

    class_2350(int dx, int dy, int dz) { this.dx = dx; this.dy = dy; this.dz = dz; }

    public int method_10148() { return dx; }  // getOffsetX
    public int method_10164() { return dy; }  // getOffsetY
    public int method_10165() { return dz; }  // getOffsetZ
    public class_2350 method_10153() { return values()[ordinal() ^ 1]; }  // getOpposite
    public class_2351 method_10166() { return dx != 0 ? class_2351.field_11048 : dy != 0 ? class_2351.field_11052 : class_2351.field_11051; }  // getAxis
    /** +1 for the directions pointing along their axis, -1 for the others. */
    public int sign() { return dx + dy + dz; }
    public static class_2350 of(class_2351 axis, boolean positive) {
        for (class_2350 d : values()) if (d.method_10166() == axis && (d.sign() > 0) == positive) return d;
        throw new IllegalArgumentException();
    }

    public static enum class_2351 {
        field_11048, field_11052, field_11051;  // X, Y, Z

        public double method_10172(double x, double y, double z) { return this == field_11048 ? x : this == field_11052 ? y : z; }  // choose
    }
}
