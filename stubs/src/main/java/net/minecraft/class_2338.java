// Stand-in for Minecraft's BlockPos (host): plain, only what this mod uses.
package net.minecraft;

public class class_2338 extends class_2382 {
    public static final class_2338 field_10980 = new class_2338(0, 0, 0);  // ORIGIN
    private static final int XZ_BITS = 26, Y_BITS = 12;

    public class_2338(int x, int y, int z) { super(x, y, z); }
    public class_2338(class_2382 v) { this(v.method_10263(), v.method_10264(), v.method_10260()); }

    public static class_2338 method_49637(double x, double y, double z) { return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }  // ofFloored
    public static class_2338 method_49638(class_2374 p) { return method_49637(p.method_10216(), p.method_10214(), p.method_10215()); }  // ofFloored
    /** Packs x and z in 26 bits each and y in 12 bits. */
    public static long method_10064(int x, int y, int z) {  // asLong
        long mxz = (1L << XZ_BITS) - 1, my = (1L << Y_BITS) - 1;
        return ((x & mxz) << (XZ_BITS + Y_BITS)) | ((z & mxz) << Y_BITS) | (y & my);
    }
    public long method_10063() { return method_10064(method_10263(), method_10264(), method_10260()); }  // asLong
    public static class_2338 method_10092(long l) {  // fromLong
        int x = (int) (l << 64 - XZ_BITS - XZ_BITS - Y_BITS >> 64 - XZ_BITS);
        int z = (int) (l << 64 - XZ_BITS - Y_BITS >> 64 - XZ_BITS);
        int y = (int) (l << 64 - Y_BITS >> 64 - Y_BITS);
        return new class_2338(x, y, z);
    }

    public class_2338 method_10069(int x, int y, int z) { return new class_2338(method_10263() + x, method_10264() + y, method_10260() + z); }  // add
    public class_2338 method_10079(class_2350 d, int n) { return method_10069(d.method_10148() * n, d.method_10164() * n, d.method_10165() * n); }  // offset
    public class_2338 method_10093(class_2350 d) { return method_10079(d, 1); }  // offset
    public class_2338 method_10084() { return method_10069(0, 1, 0); }  // up
    public class_2338 method_10074() { return method_10069(0, -1, 0); }  // down
    public class_2338 method_10078() { return method_10093(class_2350.field_11034); }  // east
    public class_2338 method_10062() { return this; }  // toImmutable

    /** Every position in the box spanned by the two corners (inclusive), as fresh immutable positions. */
    public static Iterable<class_2338> method_10097(class_2338 a, class_2338 b) {  // iterate
        // Minecraft's iterate instead yields one mutable position that it reuses lazily at each
        // step, so its callers must copy any position they keep. It also steps x, then y, then z,
        // where this loop steps x, then z, then y.
        int x0 = Math.min(a.method_10263(), b.method_10263()), x1 = Math.max(a.method_10263(), b.method_10263());
        int y0 = Math.min(a.method_10264(), b.method_10264()), y1 = Math.max(a.method_10264(), b.method_10264());
        int z0 = Math.min(a.method_10260(), b.method_10260()), z1 = Math.max(a.method_10260(), b.method_10260());
        java.util.List<class_2338> all = new java.util.ArrayList<>();
        for (int y = y0; y <= y1; y++) for (int z = z0; z <= z1; z++) for (int x = x0; x <= x1; x++) all.add(new class_2338(x, y, z));
        return all;
    }

    public static class class_2339 extends class_2338 {
        public class_2339() { this(0, 0, 0); }
        public class_2339(int x, int y, int z) { super(x, y, z); }
        public class_2338.class_2339 method_10103(int x, int y, int z) { method_20787(x); method_10099(y); method_20788(z); return this; }  // set
        public class_2338.class_2339 method_10104(class_2350 d, int n) {  // move
            return method_10103(method_10263() + d.method_10148() * n, method_10264() + d.method_10164() * n, method_10260() + d.method_10165() * n);
        }
        public class_2338.class_2339 method_10098(class_2350 d) { return method_10104(d, 1); }  // move
        public class_2338.class_2339 method_33098(int y) { method_10099(y); return this; }  // setY
        @Override public class_2338 method_10062() { return new class_2338(this); }  // toImmutable
    }
}
