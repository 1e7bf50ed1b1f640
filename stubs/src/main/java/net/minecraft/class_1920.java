// Stand-in for Minecraft's BlockRenderView (host): plain, only what this mod uses.
package net.minecraft;

public interface class_1920 extends class_1922 {
    /** True when no opaque block stands at or above the position. */
    default boolean method_8311(class_2338 pos) {  // isSkyVisible
        class_2338.class_2339 p = new class_2338.class_2339(pos.method_10263(), pos.method_10264(), pos.method_10260());
        for (int y = Math.max(pos.method_10264(), method_31607()); y < method_31600(); y++) {
            if (method_8320(p.method_33098(y)).method_26225()) return false;
        }
        return true;
    }
}
