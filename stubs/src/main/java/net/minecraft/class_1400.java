// Stand-in for Minecraft's ActiveTargetGoal (host): plain, only what this mod uses.
package net.minecraft;

import java.util.EnumSet;

public class class_1400<T extends class_1309> extends class_1405 {
    protected final Class<T> field_6643;  // targetClass
    protected final int reciprocalChance;
    protected class_1309 field_6644;  // targetEntity
    protected class_4051 field_6642;  // targetPredicate

    public class_1400(class_1308 mob, Class<T> targetClass, boolean checkVisibility) {
        this(mob, targetClass, 10, checkVisibility);
    }

    public class_1400(class_1308 mob, Class<T> targetClass, int reciprocalChance, boolean checkVisibility) {
        super(mob, checkVisibility);
        this.field_6643 = targetClass;
        this.reciprocalChance = method_38847(reciprocalChance);
        this.field_6642 = class_4051.method_36625().method_18418(followRange());
        method_6265(EnumSet.of(class_1352.class_4134.field_18408));
    }

    @Override
    public boolean method_6264() {
        if (reciprocalChance > 0 && field_6660.method_59922().method_43048(reciprocalChance) != 0) return false;
        method_18415();
        return field_6644 != null;
    }

    protected class_238 method_6321(double distance) {  // getSearchBox
        return field_6660.method_5829().method_1009(distance, 4.0, distance);
    }

    /** The nearest entity of the target class that the predicate accepts, seen from the mob's eyes. */
    protected void method_18415() {  // findClosestTarget
        double range = followRange();
        // Every target class is found through this box search; Minecraft looks up player targets
        // separately, as the closest player.
        field_6644 = field_6660.method_37908().method_21726(field_6643, field_6642, field_6660,
                field_6660.method_23317(), field_6660.method_23320(), field_6660.method_23321(), method_6321(range));
    }

    @Override
    public void method_6269() {
        field_6660.method_5980(field_6644);
        super.method_6269();
    }
}
