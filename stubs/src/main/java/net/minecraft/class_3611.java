// Stand-in for Minecraft's Fluid (host): plain, only what this mod uses.
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public abstract class class_3611 {
    /** Tags this fluid is in (the stand-in keeps them on the fluid instead of a registry entry). */
    final Set<class_6862<class_3611>> tags = new HashSet<>();

    public abstract class_3610 method_15785();  // getDefaultState
    public int method_15789(class_4538 world) { return 0; }  // getTickRate
    public boolean method_15780(class_3611 other) { return other == this; }  // matchesType
    /** The block state standing for this fluid state in the world. */
    protected class_2680 method_15790(class_3610 state) { return class_2246.field_10124.method_9564(); }  // toBlockState

    /** The empty fluid. */
    static final class Empty extends class_3611 {
        private final class_3610 state = new class_3610(this, 0, false);

        public class_3610 method_15785() { return state; }
    }
}
