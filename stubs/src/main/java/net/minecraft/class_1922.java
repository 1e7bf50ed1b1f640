// Stand-in for Minecraft's BlockView (host): plain, only what this mod uses.
package net.minecraft;

public interface class_1922 extends class_5539 {
    class_2586 method_8321(class_2338 pos);  // getBlockEntity
    class_2680 method_8320(class_2338 pos);  // getBlockState
    class_3610 method_8316(class_2338 pos);  // getFluidState

    /** Walks the blocks along the segment in order and returns the first shape (and fluid, if asked) it hits. */
    default class_3965 method_17742(class_3959 ctx) {  // raycast
        class_243 a = ctx.method_17750(), b = ctx.method_17747();
        class_243 d = b.method_1020(a);
        int x = class_3532.method_15357(a.field_1352), y = class_3532.method_15357(a.field_1351), z = class_3532.method_15357(a.field_1350);
        int sx = Double.compare(d.field_1352, 0), sy = Double.compare(d.field_1351, 0), sz = Double.compare(d.field_1350, 0);
        double tdx = sx == 0 ? Double.MAX_VALUE : sx / d.field_1352, tdy = sy == 0 ? Double.MAX_VALUE : sy / d.field_1351, tdz = sz == 0 ? Double.MAX_VALUE : sz / d.field_1350;
        double tx = tdx * (sx > 0 ? 1 - frac(a.field_1352) : frac(a.field_1352));
        double ty = tdy * (sy > 0 ? 1 - frac(a.field_1351) : frac(a.field_1351));
        double tz = tdz * (sz > 0 ? 1 - frac(a.field_1350) : frac(a.field_1350));
        // The walk gives up after 1024 block steps and then reports a miss at the end point. The
        // real BlockView.raycast has no step cap and keeps walking until it passes the end.
        for (int steps = 0; steps < 1024; steps++) {
            class_2338 pos = new class_2338(x, y, z);
            class_3965 hit = hitIn(ctx, pos, a, b);
            if (hit != null) return hit;
            if (tx > 1 && ty > 1 && tz > 1) break;
            if (tx < ty && tx < tz) { x += sx; tx += tdx; } else if (ty < tz) { y += sy; ty += tdy; } else { z += sz; tz += tdz; }
        }
        class_2350 side = class_2350.of(maxAxis(d), false);
        return class_3965.method_17778(b, side, class_2338.method_49638(b));
    }

    private static double frac(double v) { return v - Math.floor(v); }

    private static class_2350.class_2351 maxAxis(class_243 d) {
        double ax = Math.abs(d.field_1352), ay = Math.abs(d.field_1351), az = Math.abs(d.field_1350);
        return ax >= ay && ax >= az ? class_2350.class_2351.field_11048 : ay >= az ? class_2350.class_2351.field_11052 : class_2350.class_2351.field_11051;
    }

    /** The nearest hit on the block's shape or fluid shape at pos, or null. */
    private class_3965 hitIn(class_3959 ctx, class_2338 pos, class_243 a, class_243 b) {
        class_265 shape = ctx.method_17748(method_8320(pos), this, pos);
        class_265 fluid = ctx.method_17749(method_8316(pos), this, pos);
        double best = Double.MAX_VALUE;
        int face = 0;
        for (class_265 s : new class_265[] {shape, fluid}) {
            for (class_238 box : s.method_1090()) {
                class_238 w = box.method_996(pos);
                if (w.method_1006(a)) return new class_3965(a, class_2350.of(maxAxis(b.method_1020(a)), false), pos, true);
                double[] e = w.entry(a, b);
                if (e != null && e[0] < best) { best = e[0]; face = (int) e[1]; }
            }
        }
        if (best == Double.MAX_VALUE) return null;
        return new class_3965(a.method_1019(b.method_1020(a).method_1021(best)), class_2350.values()[face], pos, false);
    }
}
