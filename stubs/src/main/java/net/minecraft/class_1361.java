// Stand-in for Minecraft's LookAtEntityGoal (host): plain, only what this mod uses.
package net.minecraft;

import java.util.EnumSet;

public class class_1361 extends class_1352 {
    protected final class_1308 mob;
    protected final Class<? extends class_1309> targetType;
    protected final float range;
    protected final float chance;
    private final class_4051 predicate;
    protected class_1297 target;
    private int lookTime;

    public class_1361(class_1308 mob, Class<? extends class_1309> targetType, float range) {
        this(mob, targetType, range, 0.02F);
    }

    public class_1361(class_1308 mob, Class<? extends class_1309> targetType, float range, float chance) {
        this.mob = mob;
        this.targetType = targetType;
        this.range = range;
        this.chance = chance;
        this.predicate = new class_4051(false).method_18418(range);
        method_6265(EnumSet.of(class_1352.class_4134.field_18406));
    }

    /** Now and then looks at its target, else at the nearest entity of the type within range. */
    @Override
    public boolean method_6264() {
        if (mob.method_59922().method_43057() >= chance) return false;
        target = mob.method_5968();
        if (target == null) {
            // This stub uses the general entity search for every target type, whereas Minecraft
            // uses a separate closest-player search when the target type is the player class.
            target = mob.method_37908().method_21726(targetType, predicate, mob, mob.method_23317(), mob.method_23320(),
                    mob.method_23321(), mob.method_5829().method_1009(range, 3.0, range));
        }
        return target != null;
    }

    @Override
    public boolean method_6266() {
        return target.method_5805() && mob.method_5858(target) <= range * range && lookTime > 0;
    }

    @Override
    public void method_6269() { lookTime = method_38847(40 + mob.method_59922().method_43048(40)); }

    @Override
    public void method_6270() { target = null; }

    @Override
    public void method_6268() {
        if (!target.method_5805()) return;
        mob.method_5988().method_20248(target.method_23317(), target.method_23320(), target.method_23321());
        lookTime--;
    }
}
