// Stand-in for Minecraft's Random (host): plain, only what this mod uses.
package net.minecraft;

public interface class_5819 {
    static class_5819 method_43047() { return new Jdk(new java.util.Random()); }  // create

    void method_43052(long seed);  // setSeed
    int method_43054();  // nextInt
    int method_43048(int bound);  // nextInt
    long method_43055();  // nextLong
    boolean method_43056();  // nextBoolean
    float method_43057();  // nextFloat
    double method_43058();  // nextDouble
    double method_43059();  // nextGaussian

    /** The one implementation: java.util.Random underneath. */
    final class Jdk implements class_5819 {
        private final java.util.Random r;
        Jdk(java.util.Random r) { this.r = r; }
        public void method_43052(long seed) { r.setSeed(seed); }
        public int method_43054() { return r.nextInt(); }
        public int method_43048(int bound) { return r.nextInt(bound); }
        public long method_43055() { return r.nextLong(); }
        public boolean method_43056() { return r.nextBoolean(); }
        public float method_43057() { return r.nextFloat(); }
        public double method_43058() { return r.nextDouble(); }
        public double method_43059() { return r.nextGaussian(); }
    }
}
