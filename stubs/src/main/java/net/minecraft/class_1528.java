// Stand-in for Minecraft's WitherEntity (host): plain, only what this mod uses.
package net.minecraft;

public class class_1528 extends class_1588 implements class_1603 {
    public class_1528(class_1299<? extends class_1528> type, class_1937 world) { super(type, world); }

    /** The wither takes no status effects. */
    @Override
    public boolean method_37222(class_1293 effect, class_1297 source) { return false; }  // addStatusEffect

    @Override
    public void method_7105(class_1309 target, float pullProgress) { }  // shootAt
}
