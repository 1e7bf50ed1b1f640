// Stand-in for Minecraft's EatGrassGoal (host): plain, only what this mod uses.
package net.minecraft;

import java.util.EnumSet;

/** Plain: the stand-in world has no grass, so the mob grazes on any ground it stands on and nothing changes. */
public class class_1345 extends class_1352 {
    private final class_1308 mob;
    private int timer;

    public class_1345(class_1308 mob) {
        this.mob = mob;
        method_6265(EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406, class_1352.class_4134.field_18407));
    }

    @Override
    public boolean method_6264() { return mob.method_24828() && mob.method_59922().method_43048(1000) == 0; }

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

    @Override
    public void method_6268() { timer = Math.max(0, timer - 1); }
}
