// Stand-in for Minecraft's VoxelShape (host): plain, only what this mod uses. A shape is a list of boxes.
package net.minecraft;

import java.util.List;

public class class_265 {
    final List<class_238> boxes;

    class_265(List<class_238> boxes) { this.boxes = List.copyOf(boxes); }

    public boolean method_1110() { return boxes.isEmpty(); }  // isEmpty
    public List<class_238> method_1090() { return boxes; }  // getBoundingBoxes
    public class_265 method_1097() { return this; }  // simplify
    public double method_1105(class_2350.class_2351 a) {  // getMax
        return boxes.stream().mapToDouble(b -> b.method_1000(a)).max().orElse(Double.NEGATIVE_INFINITY);
    }
    public class_238 method_1107() {  // getBoundingBox
        if (boxes.isEmpty()) throw new UnsupportedOperationException("No bounds for empty shape.");
        return boxes.stream().reduce(class_238::method_991).get();
    }
    public class_265 method_1096(double x, double y, double z) {  // offset
        return new class_265(boxes.stream().map(b -> b.method_989(x, y, z)).toList());
    }
    /** How far the box may move along the axis (up to maxDist) before it hits this shape. */
    public double method_1108(class_2350.class_2351 axis, class_238 box, double maxDist) {  // calculateMaxDistance
        for (class_238 s : boxes) {
            if (!overlapsOff(axis, s, box)) continue;
            if (maxDist > 0 && s.method_1001(axis) >= box.method_1000(axis) - 1.0E-7) maxDist = Math.min(maxDist, s.method_1001(axis) - box.method_1000(axis));
            else if (maxDist < 0 && s.method_1000(axis) <= box.method_1001(axis) + 1.0E-7) maxDist = Math.max(maxDist, s.method_1000(axis) - box.method_1001(axis));
        }
        return maxDist;
    }
    /** Whether the two boxes overlap on both axes other than the given one. */
    private static boolean overlapsOff(class_2350.class_2351 axis, class_238 a, class_238 b) {
        for (class_2350.class_2351 o : class_2350.class_2351.values()) {
            if (o != axis && (a.method_1000(o) - 1.0E-7 <= b.method_1001(o) || a.method_1001(o) + 1.0E-7 >= b.method_1000(o))) return false;
        }
        return true;
    }
    @Override public String toString() { return "Shape" + boxes; }
}
