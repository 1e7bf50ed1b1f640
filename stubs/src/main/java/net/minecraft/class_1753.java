// Stand-in for Minecraft's BowItem (host): plain, only what this mod uses.
package net.minecraft;

/** A bow: drawn by using it. */
public class class_1753 extends class_1792 {
    public class_1753(class_1792.class_1793 settings) { super(settings); }

    /** How far the bow is drawn after useTicks: (f^2 + 2f) / 3 with f = ticks / 20, at most 1. */
    public static float method_7722(int useTicks) {  // getPullProgress
        float f = useTicks / 20.0F;
        f = (f * f + f * 2.0F) / 3.0F;
        return Math.min(f, 1.0F);
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {  // use
        user.method_6019(hand);
        return class_1271.method_22428(user.method_5998(hand));
    }

    @Override public class_1839 method_7853(class_1799 stack) { return class_1839.field_8953; }  // getUseAction
    @Override public int method_7881(class_1799 stack, class_1309 user) { return 72000; }  // getMaxUseTime
}
