// Stand-in for Minecraft's PersistentProjectileEntity (host): plain, only what this mod uses.
package net.minecraft;

import java.util.Optional;

/** An arrow-like projectile: flies with gravity, sticks in blocks, damages the first entity it hits. */
public class class_1665 extends class_1676 {
    private class_1799 stack = class_1799.field_8037;
    private class_1799 weapon;
    private boolean critical;
    private boolean inGround;
    private double damage = 2.0;
    private int life;

    protected class_1665(class_1299<? extends class_1665> type, class_1937 world) { super(type, world); }

    protected class_1665(class_1299<? extends class_1665> type, class_1309 owner, class_1937 world, class_1799 stack, class_1799 shotFrom) {
        this(type, world);
        method_7432(owner);
        method_5814(owner.method_23317(), owner.method_23320() - 0.1, owner.method_23321());
        this.stack = stack.method_7972();
        this.weapon = shotFrom == null ? null : shotFrom.method_7972();
    }

    public void method_7439(boolean critical) { this.critical = critical; }  // setCritical
    public class_1799 method_59958() { return weapon; }  // getWeaponStack
    @Override
    protected double method_7490() { return 0.05; }  // getGravity

    @Override
    public void method_5773() {  // tick
        super.method_5773();
        // Once stuck, the arrow stays stuck even if the block is removed; Minecraft lets it fall
        // again when the space around it becomes empty.
        if (inGround) {
            if (!method_37908().field_9236 && ++life >= 1200) method_31472();
            return;
        }
        class_243 from = method_19538();
        class_243 to = from.method_1019(method_18798());
        class_3965 block = method_37908().method_17742(new class_3959(from, to, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this));
        if (block.method_17783() != class_239.class_240.field_1333) to = block.method_17784();
        class_1297 hit = method_37908().field_9236 ? null : firstEntityHit(from, to);
        if (hit != null) {
            hitEntity(hit);
        } else if (block.method_17783() != class_239.class_240.field_1333) {
            method_33574(block.method_17784());
            method_18799(class_243.field_1353);
            inGround = true;
        } else {
            method_33574(to);
            method_18799(method_18798().method_1021(method_5799() ? 0.6 : 0.99));
            method_56990();
        }
    }

    private class_1297 firstEntityHit(class_243 from, class_243 to) {
        class_1297 best = null;
        double bestDist = Double.MAX_VALUE;
        for (class_1297 e : method_37908().method_18467(class_1309.class, method_5829().method_18804(method_18798()).method_1014(1.0))) {
            if (e == method_24921() && field_6012 < 5 || !e.method_49108() || !e.method_5863()) continue;
            Optional<class_243> at = e.method_5829().method_1014(0.3).method_992(from, to);
            if (at.isEmpty()) continue;
            double d = from.method_1025(at.get());
            if (d < bestDist) {
                bestDist = d;
                best = e;
            }
        }
        return best;
    }

    private void hitEntity(class_1297 target) {
        int amount = (int) Math.ceil(Math.max(0.0, Math.min(Math.sqrt(method_18798().method_1027()) * damage, Integer.MAX_VALUE)));
        if (critical) amount += random.method_43048(amount / 2 + 2);
        class_1297 owner = method_24921();
        class_1282 source = method_37908().method_48963().method_48811(this, owner == null ? this : owner);
        if (owner instanceof class_1309 l) l.method_6114(target);
        // A successful hit only removes the arrow; Minecraft also passes on fire, applies
        // enchantment effects and lets piercing arrows carry on.
        if (target.method_5643(source, amount)) {
            method_31472();
        } else {
            method_18799(method_18798().method_1021(-0.1));
        }
    }
}
