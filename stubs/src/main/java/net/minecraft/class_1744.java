// Stand-in for Minecraft's ArrowItem (host): plain, only what this mod uses.
package net.minecraft;

/** An arrow: it makes the arrow entity a bow shoots. */
public class class_1744 extends class_1792 {
    public class_1744(class_1792.class_1793 settings) { super(settings); }

    public class_1665 method_7702(class_1937 world, class_1799 stack, class_1309 shooter, class_1799 shotFrom) {  // createArrow
        return new class_1667(world, shooter, stack.method_46651(1), shotFrom);
    }
}
