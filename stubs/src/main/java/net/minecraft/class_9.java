// Stand-in for Minecraft's PathNode (host): plain, only what this mod uses.
package net.minecraft;

public class class_9 {
    public final int field_40;  // x
    public final int field_39;  // y
    public final int field_38;  // z
    public class_7 type = class_7.field_22;
    public float penalty;
    /** Search bookkeeping: cost so far, estimate to the goal, node it was reached from. */
    float cost, heuristic;
    class_9 previous;

    public class_9(int x, int y, int z) {
        this.field_40 = x;
        this.field_39 = y;
        this.field_38 = z;
    }

    float distance(class_2338 p) {
        float dx = p.method_10263() - field_40, dy = p.method_10264() - field_39, dz = p.method_10260() - field_38;
        return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    long key() { return class_2338.method_10064(field_40, field_39, field_38); }
}
