// Stand-in for Minecraft's CollisionView (host): plain, only what this mod uses.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public interface class_1941 extends class_1922 {
    class_2784 method_8621();  // getWorldBorder
    List<class_265> method_20743(class_1297 entity, class_238 box);  // getEntityCollisions

    /** The collision shapes (in world coordinates) of the blocks whose shapes reach into the box. */
    default Iterable<class_265> method_20812(class_1297 entity, class_238 box) {  // getBlockCollisions
        List<class_265> out = new ArrayList<>();
        class_3726 ctx = entity == null ? class_3726.method_16194() : class_3726.method_16195(entity);
        int x0 = class_3532.method_15357(box.field_1323 - 1.0E-7) - 1, x1 = class_3532.method_15357(box.field_1320 + 1.0E-7) + 1;
        int y0 = Math.max(class_3532.method_15357(box.field_1322 - 1.0E-7) - 1, method_31607()), y1 = Math.min(class_3532.method_15357(box.field_1325 + 1.0E-7) + 1, method_31600() - 1);
        int z0 = class_3532.method_15357(box.field_1321 - 1.0E-7) - 1, z1 = class_3532.method_15357(box.field_1324 + 1.0E-7) + 1;
        class_2338.class_2339 p = new class_2338.class_2339();
        for (int y = y0; y <= y1; y++) for (int z = z0; z <= z1; z++) for (int x = x0; x <= x1; x++) {
            class_2680 state = method_8320(p.method_10103(x, y, z));
            if (!state.method_26215()) addShape(out, state.method_26194(this, p.method_10062(), ctx), x, y, z, box);
        }
        return out;
    }

    /** Adds the shape moved to (x, y, z) if it reaches into the box. */
    static void addShape(List<class_265> out, class_265 shape, int x, int y, int z, class_238 box) {
        if (shape.method_1110()) return;
        class_265 placed = shape.method_1096(x, y, z);
        for (class_238 b : placed.method_1090()) {
            if (b.method_994(box)) { out.add(placed); return; }
        }
    }

    default boolean method_8587(class_1297 entity, class_238 box) {  // isSpaceEmpty
        for (class_265 s : method_20812(entity, box)) if (!s.method_1110()) return false;
        return method_20743(entity, box).isEmpty();
    }

    default boolean method_18026(class_238 box) { return method_8587(null, box); }  // isSpaceEmpty
}
