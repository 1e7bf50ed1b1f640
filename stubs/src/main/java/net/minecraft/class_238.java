// Stand-in for Minecraft's Box (host): plain, only what this mod uses.
package net.minecraft;

public class class_238 {
    public final double field_1323, field_1322, field_1321;  // minX, minY, minZ
    public final double field_1320, field_1325, field_1324;  // maxX, maxY, maxZ

    public class_238(double x1, double y1, double z1, double x2, double y2, double z2) {
        field_1323 = Math.min(x1, x2); field_1322 = Math.min(y1, y2); field_1321 = Math.min(z1, z2);
        field_1320 = Math.max(x1, x2); field_1325 = Math.max(y1, y2); field_1324 = Math.max(z1, z2);
    }
    public class_238(class_2338 p) { this(p.method_10263(), p.method_10264(), p.method_10260(), p.method_10263() + 1, p.method_10264() + 1, p.method_10260() + 1); }
    public class_238(class_243 a, class_243 b) { this(a.field_1352, a.field_1351, a.field_1350, b.field_1352, b.field_1351, b.field_1350); }

    public double method_1001(class_2350.class_2351 a) { return a.method_10172(field_1323, field_1322, field_1321); }  // getMin
    public double method_1000(class_2350.class_2351 a) { return a.method_10172(field_1320, field_1325, field_1324); }  // getMax
    public double method_17939() { return field_1320 - field_1323; }  // getLengthX
    public double method_17940() { return field_1325 - field_1322; }  // getLengthY
    public double method_17941() { return field_1324 - field_1321; }  // getLengthZ

    public class_238 method_989(double x, double y, double z) { return new class_238(field_1323 + x, field_1322 + y, field_1321 + z, field_1320 + x, field_1325 + y, field_1324 + z); }  // offset
    public class_238 method_996(class_2338 p) { return method_989(p.method_10263(), p.method_10264(), p.method_10260()); }  // offset
    public class_238 method_1009(double x, double y, double z) { return new class_238(field_1323 - x, field_1322 - y, field_1321 - z, field_1320 + x, field_1325 + y, field_1324 + z); }  // expand
    public class_238 method_1014(double d) { return method_1009(d, d, d); }  // expand
    public class_238 method_1011(double d) { return method_1009(-d, -d, -d); }  // contract
    public class_238 method_1012(double x, double y, double z) {  // stretch
        return new class_238(x < 0 ? field_1323 + x : field_1323, y < 0 ? field_1322 + y : field_1322, z < 0 ? field_1321 + z : field_1321,
                x > 0 ? field_1320 + x : field_1320, y > 0 ? field_1325 + y : field_1325, z > 0 ? field_1324 + z : field_1324);
    }
    public class_238 method_18804(class_243 v) { return method_1012(v.field_1352, v.field_1351, v.field_1350); }  // stretch
    public class_238 method_991(class_238 b) {  // union
        return new class_238(Math.min(field_1323, b.field_1323), Math.min(field_1322, b.field_1322), Math.min(field_1321, b.field_1321),
                Math.max(field_1320, b.field_1320), Math.max(field_1325, b.field_1325), Math.max(field_1324, b.field_1324));
    }
    public boolean method_1003(double x1, double y1, double z1, double x2, double y2, double z2) {  // intersects
        return field_1323 < x2 && field_1320 > x1 && field_1322 < y2 && field_1325 > y1 && field_1321 < z2 && field_1324 > z1;
    }
    public boolean method_994(class_238 b) { return method_1003(b.field_1323, b.field_1322, b.field_1321, b.field_1320, b.field_1325, b.field_1324); }  // intersects
    public boolean method_1008(double x, double y, double z) { return x >= field_1323 && x < field_1320 && y >= field_1322 && y < field_1325 && z >= field_1321 && z < field_1324; }  // contains
    public boolean method_1006(class_243 v) { return method_1008(v.field_1352, v.field_1351, v.field_1350); }  // contains
    /** Squared distance from the point to the box, 0 inside. */
    public double method_49271(class_243 p) {  // squaredMagnitude
        double dx = Math.max(Math.max(field_1323 - p.field_1352, p.field_1352 - field_1320), 0);
        double dy = Math.max(Math.max(field_1322 - p.field_1351, p.field_1351 - field_1325), 0);
        double dz = Math.max(Math.max(field_1321 - p.field_1350, p.field_1350 - field_1324), 0);
        return dx * dx + dy * dy + dz * dz;
    }

    /** Where the segment from a to b enters the box; empty if it misses or starts inside. */
    public java.util.Optional<class_243> method_992(class_243 a, class_243 b) {  // raycast
        double[] hit = entry(a, b);
        return hit == null ? java.util.Optional.empty() : java.util.Optional.of(a.method_1019(b.method_1020(a).method_1021(hit[0])));
    }

    /** Slab test: {fraction along a..b, index of the entered face in Direction order}, or null. */
    double[] entry(class_243 a, class_243 b) {
        double[] from = {a.field_1352, a.field_1351, a.field_1350}, to = {b.field_1352, b.field_1351, b.field_1350};
        double[] lo = {field_1323, field_1322, field_1321}, hi = {field_1320, field_1325, field_1324};
        double tIn = Double.NEGATIVE_INFINITY, tOut = Double.POSITIVE_INFINITY;
        int face = -1;
        int[][] faces = {{4, 5}, {0, 1}, {2, 3}};  // entered face when moving +/-: WEST/EAST, DOWN/UP, NORTH/SOUTH
        for (int i = 0; i < 3; i++) {
            double d = to[i] - from[i];
            if (Math.abs(d) < 1.0E-9) {
                if (from[i] < lo[i] || from[i] > hi[i]) return null;
                continue;
            }
            double t1 = (lo[i] - from[i]) / d, t2 = (hi[i] - from[i]) / d;
            int f = d > 0 ? faces[i][0] : faces[i][1];
            if (t1 > t2) { double t = t1; t1 = t2; t2 = t; }
            if (t1 > tIn) { tIn = t1; face = f; }
            tOut = Math.min(tOut, t2);
        }
        if (face < 0 || tIn > tOut || tIn < 0 || tIn > 1) return null;
        return new double[] {tIn, face};
    }

    /**
     * This compares each bound with ==, so 0.0 and -0.0 count as equal and a NaN bound never
     * matches; Minecraft's Box compares each bound with Double.compare.
     */
    @Override public boolean equals(Object o) {
        return o instanceof class_238 b && b.field_1323 == field_1323 && b.field_1322 == field_1322 && b.field_1321 == field_1321
                && b.field_1320 == field_1320 && b.field_1325 == field_1325 && b.field_1324 == field_1324;
    }
    @Override public int hashCode() { return java.util.Objects.hash(field_1323, field_1322, field_1321, field_1320, field_1325, field_1324); }
    @Override public String toString() { return "Box[" + field_1323 + ", " + field_1322 + ", " + field_1321 + " -> " + field_1320 + ", " + field_1325 + ", " + field_1324 + "]"; }
}
