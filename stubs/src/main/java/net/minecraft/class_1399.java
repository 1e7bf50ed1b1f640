// Stand-in for Minecraft's RevengeGoal (host): plain, only what this mod uses.
package net.minecraft;

import java.util.EnumSet;

public class class_1399 extends class_1405 {
    private static final class_4051 VALID = class_4051.method_36625().method_36627();
    private int lastAttackedTime;

    public class_1399(class_1314 mob, Class<?>... noRevengeTypes) {
        super(mob, true);
        method_6265(EnumSet.of(class_1352.class_4134.field_18408));
    }

    /** Starts on a new hit whose attacker the mob may track. */
    @Override
    public boolean method_6264() {
        class_1309 attacker = field_6660.method_6065();
        return field_6660.method_6117() != lastAttackedTime && attacker != null && method_6328(attacker, VALID);
    }

    @Override
    public void method_6269() {
        field_6660.method_5980(field_6660.method_6065());
        target = field_6660.method_5968();
        lastAttackedTime = field_6660.method_6117();
        maxTimeWithoutVisibility = 300;
        super.method_6269();
    }
}
