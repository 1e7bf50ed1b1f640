// Stand-in for Minecraft's TemptGoal (host): plain, only what this mod uses.
package net.minecraft;

import java.util.EnumSet;
import java.util.function.Predicate;

public class class_1391 extends class_1352 {
    private static final double RANGE = 10.0;
    private final class_4051 predicate = new class_4051(false).method_18418(RANGE).method_36627();
    protected final class_1314 mob;
    private final double speed;
    private final Predicate<class_1799> food;
    protected class_1657 closestPlayer;
    private int cooldown;

    /**
     * This stub ignores canBeScared; in Minecraft, when it is true, the goal stops following a
     * nearby player who moves or turns quickly.
     */
    public class_1391(class_1314 mob, double speed, Predicate<class_1799> food, boolean canBeScared) {
        this.mob = mob;
        this.speed = speed;
        this.food = food;
        method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    /** The nearest player within ten blocks holding the food in either hand. */
    @Override
    public boolean method_6264() {
        if (cooldown > 0) {
            cooldown--;
            return false;
        }
        closestPlayer = null;
        double best = Double.MAX_VALUE;
        for (Object o : mob.method_37908().method_18456()) {
            class_1657 p = (class_1657) o;
            if (!(food.test(p.method_6047()) || food.test(p.method_6079())) || !predicate.method_18419(mob, p)) continue;
            double d = mob.method_5858(p);
            if (d < best) { best = d; closestPlayer = p; }
        }
        return closestPlayer != null;
    }

    @Override
    public void method_6270() {
        closestPlayer = null;
        mob.method_5942().method_6340();
        cooldown = method_38847(100);
    }

    @Override
    public void method_6268() {
        mob.method_5988().method_6226(closestPlayer, mob.method_5986() + 20, mob.method_5978());
        if (mob.method_5858(closestPlayer) < 6.25) mob.method_5942().method_6340();
        else mob.method_5942().method_6335(closestPlayer, speed);
    }
}
