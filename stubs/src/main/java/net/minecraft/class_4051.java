// Stand-in for Minecraft's TargetPredicate (host): plain, only what this mod uses.
package net.minecraft;

public class class_4051 {
    public static final class_4051 field_18092 = method_36625();  // DEFAULT
    private final boolean attackable;
    private double baseMaxDistance = -1;
    private boolean respectsVisibility = true;

    class_4051(boolean attackable) { this.attackable = attackable; }

    public static class_4051 method_36625() { return new class_4051(true); }  // createAttackable
    public class_4051 method_18418(double distance) { baseMaxDistance = distance; return this; }  // setBaseMaxDistance
    public class_4051 method_36627() { respectsVisibility = false; return this; }  // ignoreVisibility

    /** Whether {@code tester} may pick {@code target}: not itself, alive and in play, in range, seen. */
    public boolean method_18419(class_1309 tester, class_1309 target) {  // test
        if (tester == target || target == null || !target.method_5805() || target.method_7325()) return false;
        if (tester == null) return true;
        if (attackable && tester.method_5722(target)) return false;
        if (baseMaxDistance > 0) {
            double max = Math.max(baseMaxDistance, 2.0);
            if (tester.method_5649(target.method_23317(), target.method_23318(), target.method_23321()) > max * max) return false;
        }
        return !(respectsVisibility && tester instanceof class_1308 mob && !mob.method_5985().method_6369(target));
    }
}
