// Stand-in for Minecraft's MobEntity (host): plain, only what this mod uses.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

/** A living entity with AI: goal and target selectors, navigation, controls and a target. */
public class class_1308 extends class_1309 implements class_5354 {
    public class_1355 field_6201;  // goalSelector
    public class_1355 field_6185;  // targetSelector
    public class_1333 field_6206;  // lookControl
    public class_1335 field_6207;  // moveControl
    protected class_1334 field_6204;  // jumpControl
    protected class_1408 field_6189;  // navigation
    private final class_1413 visibilityCache;
    private class_1309 target;
    private boolean attackingFlag, persistent, aiDisabled, leftHanded;
    private final Map<class_7, Float> pathfindingPenalties = new EnumMap<>(class_7.class);
    private final Map<class_1304, Float> dropChances = new EnumMap<>(class_1304.class);

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        field_6201 = new class_1355();
        field_6185 = new class_1355();
        field_6206 = new class_1333(this);
        field_6207 = new class_1335(this);
        field_6204 = new class_1334(this);
        field_6189 = method_5965(world);
        visibilityCache = new class_1413(this);
        if (world != null && !world.field_9236) method_5959();
    }

    public static class_5132.class_5133 method_26828() {  // createMobAttributes
        return class_1309.method_26827().method_26868(class_5134.field_23717, 16.0);
    }

    protected void method_5959() { }  // initGoals
    protected class_1408 method_5965(class_1937 world) { return new class_1409(this, world); }  // createNavigation

    /** Runs the AI: sensing, target and goal selectors, navigation, mobTick, move/look/jump controls. */
    @Override
    public void method_6023() {  // tickNewAi
        // Both selectors do a full selection on every tick in this stub. The game does full
        // selection only every other tick and just ticks the running goals in between.
        if (aiDisabled) return;
        visibilityCache.method_6370();
        field_6185.method_6275();
        field_6201.method_6275();
        field_6189.method_6360();
        method_5958();
        field_6207.method_6240();
        field_6206.method_6231();
        field_6204.method_6234();
    }

    protected void method_5958() { }  // mobTick

    public class_1309 method_5968() { return target; }  // getTarget
    public void method_5980(class_1309 target) { this.target = target; }  // setTarget
    public boolean method_6510() { return attackingFlag; }  // isAttacking
    public void method_19540(boolean attacking) { attackingFlag = attacking; }  // setAttacking

    public class_1408 method_5942() { return field_6189; }  // getNavigation
    public class_1335 method_5962() { return field_6207; }  // getMoveControl
    public class_1333 method_5988() { return field_6206; }  // getLookControl
    public class_1334 method_5993() { return field_6204; }  // getJumpControl
    public class_1413 method_5985() { return visibilityCache; }  // getVisibilityCache

    public void method_5930(float speed) { field_6250 = speed; }  // setForwardSpeed
    public void method_5938(float speed) { field_6212 = speed; }  // setSidewaysSpeed
    public void method_5976(float speed) { field_6227 = speed; }  // setUpwardSpeed

    @Override
    public void method_6125(float speed) {  // setMovementSpeed
        super.method_6125(speed);
        method_5930(speed);
    }

    public int method_5978() { return 40; }  // getMaxLookPitchChange
    public int method_5986() { return 75; }  // getMaxHeadRotation
    public int method_20240() { return 10; }  // getMaxLookYawChange

    public void method_5971() { persistent = true; }  // setPersistent
    /**
     * Always false in this stub, while in the game it is true whenever a leash holder is set.
     */
    public boolean method_60953() { return false; }  // isLeashed
    public boolean method_17326() { return persistent; }  // isPersistent
    public void method_5977(boolean disabled) { aiDisabled = disabled; }  // setAiDisabled
    public boolean method_5987() { return aiDisabled; }  // isAiDisabled
    public void method_5937(boolean leftHanded) { this.leftHanded = leftHanded; }  // setLeftHanded
    @Override
    public class_1306 method_6068() { return leftHanded ? class_1306.field_6182 : class_1306.field_6183; }  // getMainArm

    public float method_5944(class_7 type) { return pathfindingPenalties.getOrDefault(type, type.defaultPenalty); }  // getPathfindingPenalty
    public void method_5941(class_7 type, float penalty) { pathfindingPenalties.put(type, penalty); }  // setPathfindingPenalty

    public void method_5946(class_1304 slot, float chance) { dropChances.put(slot, chance); }  // setEquipmentDropChance
    /**
     * Null in this stub, while the game returns the loot table of the entity's type.
     */
    protected class_5321<class_52> method_5991() { return null; }  // getLootTableId

    /** Plain melee hit with the attack damage attribute. */
    @Override
    public boolean method_6121(class_1297 target) {  // tryAttack
        // Unlike the game's melee attack, no knockback, enchantment bonus damage or fire aspect is
        // applied here.
        float amount = (float) method_45325(class_5134.field_23721);
        boolean hit = target.method_5643(method_37908().method_48963().method_48812(this), amount);
        if (hit) method_6114(target);
        return hit;
    }

    /** Drops each equipped item whose drop chance (default 8.5%) comes up. */
    @Override
    protected void method_6099(class_3218 world, class_1282 source, boolean causedByPlayer) {  // dropEquipment
        for (class_1304 slot : class_1304.values()) {
            class_1799 stack = method_6118(slot);
            float chance = dropChances.getOrDefault(slot, 0.085F);
            // The causedByPlayer flag is ignored here and dropped items keep their wear. The game
            // drops an item whose chance is at most 1 only when a player caused the death, and
            // gives it random damage.
            if (!stack.method_7960() && (chance > 1.0F || method_59922().method_43057() < chance)) {
                method_5775(stack);
                method_5673(slot, class_1799.field_8037);
            }
        }
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10566("ArmorItems", stacks(class_1304.field_6166, class_1304.field_6172, class_1304.field_6174, class_1304.field_6169));
        nbt.method_10566("HandItems", stacks(class_1304.field_6173, class_1304.field_6171));
        // Drop chances are not written here, unlike the game, which saves ArmorDropChances and
        // HandDropChances.
        nbt.method_10556("PersistenceRequired", persistent);
        nbt.method_10556("LeftHanded", leftHanded);
        if (aiDisabled) nbt.method_10556("NoAI", true);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        readStacks(nbt, "ArmorItems", class_1304.field_6166, class_1304.field_6172, class_1304.field_6174, class_1304.field_6169);
        readStacks(nbt, "HandItems", class_1304.field_6173, class_1304.field_6171);
        persistent = nbt.method_10577("PersistenceRequired");
        leftHanded = nbt.method_10577("LeftHanded");
        aiDisabled = nbt.method_10577("NoAI");
    }

    private class_2499 stacks(class_1304... slots) {
        class_2499 list = new class_2499();
        for (class_1304 slot : slots) {
            class_1799 stack = method_6118(slot);
            list.add(stack.method_7960() ? new class_2487() : stack.method_57358(method_56673()));
        }
        return list;
    }

    private void readStacks(class_2487 nbt, String key, class_1304... slots) {
        if (!nbt.method_10545(key)) return;
        class_2499 list = nbt.method_10554(key, 10);
        for (int i = 0; i < slots.length && i < list.size(); i++) {
            class_2487 c = list.method_10602(i);
            method_5673(slots[i], c.method_33133() ? class_1799.field_8037 : (class_1799) class_1799.method_57360(method_56673(), c).orElse(class_1799.field_8037));
        }
    }
}
