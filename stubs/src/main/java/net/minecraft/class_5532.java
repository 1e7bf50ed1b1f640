// Stand-in for Minecraft's NoPenaltyTargeting (host): plain, only what this mod uses.
package net.minecraft;

import java.util.function.Supplier;

/** Random spots around a mob where it can stand without a pathfinding penalty (ten tries, first fit). */
public class class_5532 {
    public static class_243 method_31510(class_1314 mob, int horizontal, int vertical) {  // find
        class_5819 r = mob.method_59922();
        return pick(mob, vertical, () -> new int[] {r.method_43048(2 * horizontal + 1) - horizontal, r.method_43048(2 * vertical + 1) - vertical,
                r.method_43048(2 * horizontal + 1) - horizontal});
    }

    /** Away from {@code start}. */
    public static class_243 method_31511(class_1314 mob, int horizontal, int vertical, class_243 start) {  // findFrom
        class_243 p = mob.method_19538();
        return toward(mob, horizontal, vertical, p.field_1352 - start.field_1352, p.field_1350 - start.field_1350, Math.PI / 2);
    }

    /** Toward {@code end}, within {@code angleRange} radians either side. */
    public static class_243 method_31512(class_1314 mob, int horizontal, int vertical, class_243 end, double angleRange) {  // findTo
        class_243 p = mob.method_19538();
        return toward(mob, horizontal, vertical, end.field_1352 - p.field_1352, end.field_1350 - p.field_1350, angleRange);
    }

    private static class_243 toward(class_1314 mob, int h, int v, double dx, double dz, double angleRange) {
        class_5819 r = mob.method_59922();
        return pick(mob, v, () -> {
            double angle = Math.atan2(dz, dx) + (2 * r.method_43057() - 1) * angleRange;
            double dist = Math.sqrt(r.method_43057()) * Math.sqrt(2) * h;
            double ox = Math.cos(angle) * dist, oz = Math.sin(angle) * dist;
            if (Math.abs(ox) > h || Math.abs(oz) > h) return null;
            return new int[] {(int) Math.round(ox), r.method_43048(2 * v + 1) - v, (int) Math.round(oz)};
        });
    }

    /** Moves each offset spot up out of solid ground, then down onto it; keeps it when walkable at no penalty. */
    private static class_243 pick(class_1314 mob, int vertical, Supplier<int[]> offsets) {
        class_1937 world = mob.method_37908();
        class_2338 at = mob.method_24515();
        for (int i = 0; i < 10; i++) {
            int[] o = offsets.get();
            if (o == null) continue;
            int x = at.method_10263() + o[0], y = at.method_10264() + o[1], z = at.method_10260() + o[2];
            for (int up = 0; up <= vertical && class_14.typeAt(world, mob, x, y, z) == class_7.field_22; up++) y++;
            for (int down = 0; down <= vertical && class_14.typeAt(world, mob, x, y, z) == class_7.field_7; down++) y--;
            class_7 type = class_14.typeAt(world, mob, x, y, z);
            if (type == class_7.field_12 && mob.method_5944(type) == 0) return new class_243(x + 0.5, y, z + 0.5);
        }
        return null;
    }
}
