// Stand-in for Minecraft's EscapeDangerGoal (host): plain, only what this mod uses.
package net.minecraft;

import java.util.EnumSet;

public class class_1374 extends class_1352 {
    protected final class_1314 mob;
    protected final double speed;
    protected class_243 target;

    public class_1374(class_1314 mob, double speed) {
        this.mob = mob;
        this.speed = speed;
        method_6265(EnumSet.of(class_1352.class_4134.field_18405));
    }

    /** Hit recently or burning: runs to a random spot nearby. */
    @Override
    public boolean method_6264() {
        if (mob.method_6065() == null && !mob.method_5809()) return false;
        target = class_5532.method_31510(mob, 5, 4);
        return target != null;
    }

    @Override
    public void method_6269() { mob.method_5942().method_6337(target.field_1352, target.field_1351, target.field_1350, speed); }

    @Override
    public boolean method_6266() { return !mob.method_5942().method_6357(); }
}
