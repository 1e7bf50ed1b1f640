// Stand-in for Minecraft's VoxelShapes (host): plain, only what this mod uses.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_259 {
    private static final class_265 EMPTY = new class_265(List.of());
    private static final class_265 FULL = new class_265(List.of(new class_238(0, 0, 0, 1, 1, 1)));

    public static class_265 method_1073() { return EMPTY; }  // empty
    public static class_265 method_1077() { return FULL; }  // fullCube
    public static class_265 method_1081(double x1, double y1, double z1, double x2, double y2, double z2) {  // cuboid
        return x2 - x1 < 1.0E-7 || y2 - y1 < 1.0E-7 || z2 - z1 < 1.0E-7 ? EMPTY : new class_265(List.of(new class_238(x1, y1, z1, x2, y2, z2)));
    }
    public static class_265 method_1084(class_265 a, class_265 b) {  // union
        if (a.method_1110()) return b;
        if (b.method_1110()) return a;
        List<class_238> all = new ArrayList<>(a.boxes);
        all.addAll(b.boxes);
        return new class_265(all);
    }
    /** How far the box may move along the axis (up to maxDist) before it hits any of the shapes. */
    public static double method_1085(class_2350.class_2351 axis, class_238 box, Iterable<class_265> shapes, double maxDist) {  // calculateMaxOffset
        for (class_265 s : shapes) {
            if (Math.abs(maxDist) < 1.0E-7) return 0.0;
            maxDist = s.method_1108(axis, box, maxDist);
        }
        return maxDist;
    }
}
