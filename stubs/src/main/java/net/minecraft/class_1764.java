// Stand-in for Minecraft's CrossbowItem (host): plain, only what this mod uses.
package net.minecraft;

import java.util.List;

/** A crossbow: charged while it holds projectiles. */
public class class_1764 extends class_1792 {
    public class_1764(class_1792.class_1793 settings) { super(settings); }

    public static boolean method_7781(class_1799 stack) {  // isCharged
        List<class_1799> loaded = stack.method_57824(class_9334.CHARGED_PROJECTILES);
        return loaded != null && !loaded.isEmpty();
    }

    @Override public class_1839 method_7853(class_1799 stack) { return class_1839.field_8947; }  // getUseAction
}
