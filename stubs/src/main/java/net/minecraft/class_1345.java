// Stand-in for Minecraft's EatGrassGoal (host): plain, only what this mod uses.
package net.minecraft;

import java.util.EnumSet;

public class class_1345 extends class_1352 {
    private final class_1308 mob;
    private int timer;

    public class_1345(class_1308 mob) {
        this.mob = mob;
        method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406, class_1352.class_4134.field_18407));
    }

    /** Now and then (one in a thousand) while standing on a grass block. */
    @Override
    public boolean method_6264() {
        return mob.method_59922().method_43048(1000) == 0 && onGrass();
    }

    private boolean onGrass() {
        return mob.method_37908().method_8320(mob.method_24515().method_10074()).method_27852(class_2246.field_10219);
    }

    /** Forty ticks of grazing; status 10 lets the client play the animation. */
    @Override
    public void method_6269() {
        timer = method_38847(40);
        mob.method_37908().method_8421(mob, (byte) 10);
        mob.method_5942().method_6340();
    }

    @Override
    public void method_6270() { timer = 0; }

    @Override
    public boolean method_6266() { return timer > 0; }

    /** Near the end the grass block under the mob becomes dirt. */
    @Override
    public void method_6268() {
        timer = Math.max(0, timer - 1);
        if (timer == method_38847(4) && onGrass()) {
            mob.method_37908().method_8501(mob.method_24515().method_10074(), class_2246.field_10566.method_9564());
        }
    }
}
