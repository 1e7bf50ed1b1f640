// Stand-in for Minecraft's EnderDragonEntity (host): plain, only what this mod uses.
package net.minecraft;

public class class_1510 extends class_1308 implements class_1569 {
    public class_1510(class_1299<? extends class_1510> type, class_1937 world) { super(type, world); }

    /** The dragon takes no status effects. */
    @Override
    public boolean method_37222(class_1293 effect, class_1297 source) { return false; }  // addStatusEffect
}
