// Stand-in for Minecraft's TrackTargetGoal (host): plain, only what this mod uses.
package net.minecraft;

public abstract class class_1405 extends class_1352 {
    protected final class_1308 field_6660;  // mob
    protected final boolean checkVisibility;
    protected class_1309 target;
    protected int maxTimeWithoutVisibility = 60;
    private int timeWithoutVisibility;

    public class_1405(class_1308 mob, boolean checkVisibility) {
        this.field_6660 = mob;
        this.checkVisibility = checkVisibility;
    }

    /** Keeps the target while it is alive, trackable, within follow range and (if checked) not unseen too long. */
    @Override
    public boolean method_6266() {
        class_1309 t = field_6660.method_5968();
        if (t == null) t = target;
        if (t == null || !t.method_5805() || t.method_7325() || field_6660.method_5722(t)) return false;
        double range = followRange();
        if (field_6660.method_5858(t) > range * range) return false;
        if (checkVisibility) {
            if (field_6660.method_5985().method_6369(t)) timeWithoutVisibility = 0;
            else if (++timeWithoutVisibility > method_38847(maxTimeWithoutVisibility)) return false;
        }
        field_6660.method_5980(t);
        return true;
    }

    protected double followRange() { return field_6660.method_45325(class_5134.field_23717); }

    @Override
    public void method_6269() { timeWithoutVisibility = 0; }

    @Override
    public void method_6270() {
        field_6660.method_5980(null);
        target = null;
    }

    public boolean method_6328(class_1309 target, class_4051 predicate) {  // canTrack
        // Only the predicate is checked here; Minecraft also requires the target's position to be
        // within the mob's walk-target range and, when navigation checks are on, reachable.
        return target != null && predicate.method_18419(field_6660, target);
    }
}
