// Stand-in for Minecraft's ItemScatterer (host): plain, only what this mod uses.
package net.minecraft;

public class class_1264 {
    /** Drops the stack as item entities of 10 to 30 items each, spread a little around the point. */
    public static void method_5449(class_1937 world, double x, double y, double z, class_1799 stack) {  // spawn
        class_5819 r = world.method_8409();
        while (!stack.method_7960()) {
            class_1542 item = new class_1542(world, x + r.method_43058() * 0.75 - 0.375, y + r.method_43058() * 0.75 - 0.375,
                    z + r.method_43058() * 0.75 - 0.375, stack.method_7971(r.method_43048(21) + 10));
            item.method_18800(r.method_43059() * 0.05, r.method_43059() * 0.05 + 0.2, r.method_43059() * 0.05);
            world.method_8649(item);
        }
    }
}
