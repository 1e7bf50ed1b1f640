// Stand-in for Minecraft's LivingEntity (host): plain, only what this mod uses.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

/** Health, attributes, status effects, equipment, damage and death, item use and plain walking physics. */
public class class_1309 extends class_1297 {
    private static final class_2940<Float> HEALTH = class_2945.method_12791(class_1309.class, class_2943.field_13320);

    private final Map<class_6880<class_1320>, class_1324> attributes = new LinkedHashMap<>();
    private final Map<class_6880<class_1291>, class_1293> activeStatusEffects = new LinkedHashMap<>();
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private final Map<class_1304, class_1799> lastEquipment = new EnumMap<>(class_1304.class);
    public final class_8080 field_42108 = new class_8080();  // limbAnimator
    public float field_6212, field_6227, field_6250;  // sidewaysSpeed, upwardSpeed, forwardSpeed
    public float field_6283, field_6220;  // bodyYaw, prevBodyYaw
    public float field_6241, field_6259;  // headYaw, prevHeadYaw
    public float field_6251, field_6229;  // handSwingProgress, lastHandSwingProgress
    public boolean field_6252;  // handSwinging
    public int field_6279;  // handSwingTicks
    public class_1268 field_6266 = class_1268.field_5808;  // preferredHand
    public boolean field_6282;  // jumping
    public int field_6235, field_6254;  // hurtTime, maxHurtTime
    public int field_6213;  // deathTime
    public int field_6008;  // timeUntilRegen
    protected boolean field_6272;  // dead
    protected float field_6253;  // lastDamageTaken
    protected class_1799 field_6277 = class_1799.field_8037;  // activeItemStack
    protected int field_6222;  // itemUseTimeLeft
    private class_1268 activeHand = class_1268.field_5808;
    private float movementSpeed;
    private int jumpingCooldown;
    private class_1309 attacker, attacking;
    private int lastAttackedTime, lastAttackTime;
    private float leaningPitch, lastLeaningPitch;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        class_5135.forEntity(this).bases().forEach((attribute, base) -> {
            class_1324 instance = new class_1324(attribute, this::onAttributeUpdated);
            instance.method_6192(base);
            attributes.put(attribute, instance);
        });
        field_6011.method_12778(HEALTH, method_6063());
        method_18382();
        field_6283 = field_6241 = method_36454();
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(HEALTH, 1.0F);
    }

    /**
     * Registers only six attributes, where Minecraft's createLivingAttributes adds more, so any
     * attribute missing here gets no instance and reads its default value.
     */
    public static class_5132.class_5133 method_26827() {  // createLivingAttributes
        return class_5132.method_26861().method_26867(class_5134.field_23716).method_26867(class_5134.field_23718)
                .method_26867(class_5134.field_23719).method_26867(class_5134.field_23724).method_26867(class_5134.field_23725)
                .method_26867(class_5134.field_47760);
    }

    // ---- attributes ---------------------------------------------------------------------------

    public class_1324 method_5996(class_6880<class_1320> attribute) { return attributes.get(attribute); }  // getAttributeInstance

    public double method_45325(class_6880<class_1320> attribute) {  // getAttributeValue
        class_1324 instance = attributes.get(attribute);
        return instance != null ? instance.method_6194() : attribute.comp_349().method_6188();
    }


    private void onAttributeUpdated(class_1324 instance) {
        if (instance.method_6198() == class_5134.field_23716) {
            if (method_6032() > method_6063()) method_6033(method_6063());
        } else if (instance.method_6198() == class_5134.field_47760) {
            method_18382();
        }
    }

    public float method_6063() { return (float) method_45325(class_5134.field_23716); }  // getMaxHealth
    public int method_6096() { return (int) Math.floor(method_45325(class_5134.field_23724)); }  // getArmor
    public float method_55693() { return attributes.isEmpty() ? 1.0F : (float) method_45325(class_5134.field_47760); }  // getScale
    public float method_6029() { return movementSpeed; }  // getMovementSpeed
    public void method_6125(float speed) { movementSpeed = speed; }  // setMovementSpeed
    /**
     * Fixed at 0.6 in this stub, unlike Minecraft, which reads the step height from an attribute.
     */
    @Override
    public float method_49476() { return 0.6F; }  // getStepHeight
    /**
     * Fixed at 0.08 in this stub, unlike Minecraft, which reads gravity from an attribute.
     */
    @Override
    protected double method_7490() { return 0.08; }  // getGravity

    // ---- health -------------------------------------------------------------------------------

    public float method_6032() { return field_6011.method_12789(HEALTH); }  // getHealth
    public void method_6033(float health) { field_6011.method_12778(HEALTH, Math.max(0.0F, Math.min(health, method_6063()))); }  // setHealth

    public void method_6025(float amount) {  // heal
        if (method_6032() > 0.0F) method_6033(method_6032() + amount);
    }

    public boolean method_29504() { return method_6032() <= 0.0F; }  // isDead
    @Override
    public boolean method_5863() { return !method_31481(); }  // canHit
    @Override
    public boolean method_5805() { return !method_31481() && method_6032() > 0.0F; }  // isAlive
    protected boolean method_6062() { return method_29504(); }  // isImmobile

    // ---- dimensions ---------------------------------------------------------------------------

    protected class_4048 method_55694(class_4050 pose) {  // getBaseDimensions
        return pose == class_4050.field_18078 ? class_4048.method_18385(0.2F, 0.2F) : method_5864().method_18386();
    }

    @Override
    public class_4048 method_18377(class_4050 pose) { return method_55694(pose).method_18383(method_55693()); }  // getDimensions

    // ---- status effects -----------------------------------------------------------------------

    public Collection<class_1293> method_6026() { return activeStatusEffects.values(); }  // getStatusEffects
    public Map<class_6880<class_1291>, class_1293> method_6088() { return activeStatusEffects; }  // getActiveStatusEffects
    public boolean method_6059(class_6880<class_1291> effect) { return activeStatusEffects.containsKey(effect); }  // hasStatusEffect
    public class_1293 method_6112(class_6880<class_1291> effect) { return activeStatusEffects.get(effect); }  // getStatusEffect
    /**
     * Ignores the effect and always allows it in this stub, unlike Minecraft, which refuses some
     * effects for some entity types (for example, regeneration and poison for types tagged to
     * ignore them).
     */
    public boolean method_6049(class_1293 effect) { return true; }  // canHaveStatusEffect
    public boolean method_6086() { return true; }  // isAffectedBySplashPotions

    public boolean method_6092(class_1293 effect) { return method_37222(effect, null); }  // addStatusEffect

    /** Instant effects act at once; others are stored (or upgrade the stored one) and applied. */
    public boolean method_37222(class_1293 effect, class_1297 source) {  // addStatusEffect
        if (!method_6049(effect)) return false;
        if (effect.method_5579().comp_349().method_5561()) {
            if (!method_37908().field_9236) effect.method_5579().comp_349().method_5564(source, source, this, effect.method_5578(), 1.0);
            return true;
        }
        class_1293 old = activeStatusEffects.get(effect.method_5579());
        boolean changed = false;
        if (old == null) {
            activeStatusEffects.put(effect.method_5579(), effect);
            method_6020(effect, source);
            effect.method_58623(this);
            changed = true;
        } else if (old.method_5590(effect)) {
            method_6009(old, true, source);
            changed = true;
        }
        effect.method_52523(this);
        return changed;
    }

    /** Puts the effect in place as given, replacing any stored one. */
    public void method_26082(class_1293 effect, class_1297 source) {  // setStatusEffect
        if (!method_6049(effect)) return;
        class_1293 old = activeStatusEffects.put(effect.method_5579(), effect);
        if (old == null) method_6020(effect, source);
        else method_6009(effect, true, source);
    }

    protected void method_6020(class_1293 effect, class_1297 source) {  // onStatusEffectApplied
        if (!method_37908().field_9236) effect.method_5579().comp_349().method_5555(this, effect.method_5578());
    }

    protected void method_6009(class_1293 effect, boolean reapply, class_1297 source) {  // onStatusEffectUpgraded
        if (reapply && !method_37908().field_9236) {
            class_1291 type = effect.method_5579().comp_349();
            type.method_5562(this);
            type.method_5555(this, effect.method_5578());
        }
    }

    protected void method_6129(Collection<class_1293> effects) {  // onStatusEffectsRemoved
        if (method_37908().field_9236) return;
        for (class_1293 e : effects) e.method_5579().comp_349().method_5562(this);
    }

    public boolean method_6016(class_6880<class_1291> effect) {  // removeStatusEffect
        class_1293 removed = activeStatusEffects.remove(effect);
        if (removed == null) return false;
        method_6129(List.of(removed));
        return true;
    }

    public boolean method_6012() {  // clearStatusEffects
        if (method_37908().field_9236 || activeStatusEffects.isEmpty()) return false;
        List<class_1293> removed = new ArrayList<>(activeStatusEffects.values());
        activeStatusEffects.clear();
        method_6129(removed);
        return true;
    }

    /** Counts every effect down and removes those that ran out, with their modifiers. */
    protected void method_6050() {  // tickStatusEffects
        List<class_1293> ended = new ArrayList<>();
        activeStatusEffects.values().removeIf(e -> {
            if (e.method_5585(this)) return false;
            ended.add(e);
            return true;
        });
        if (!ended.isEmpty()) method_6129(ended);
    }

    // ---- equipment ----------------------------------------------------------------------------

    public class_1799 method_6118(class_1304 slot) { return equipment.getOrDefault(slot, class_1799.field_8037); }  // getEquippedStack
    public void method_5673(class_1304 slot, class_1799 stack) { equipment.put(slot, stack); }  // equipStack

    public class_1304 method_56079(class_1268 hand) { return hand == class_1268.field_5808 ? class_1304.field_6173 : class_1304.field_6171; }  // getSlotForHand
    public class_1799 method_5998(class_1268 hand) { return method_6118(method_56079(hand)); }  // getStackInHand
    public void method_6122(class_1268 hand, class_1799 stack) { method_5673(method_56079(hand), stack); }  // setStackInHand
    public class_1799 method_6047() { return method_6118(class_1304.field_6173); }  // getMainHandStack
    public class_1799 method_6079() { return method_6118(class_1304.field_6171); }  // getOffHandStack
    public class_1306 method_6068() { return class_1306.field_6183; }  // getMainArm
    @Override
    public class_1799 method_59958() { return method_6047(); }  // getWeaponStack

    /** Moves the attribute modifiers of changed equipment over (the game does this each tick too). */
    private void updateEquipmentModifiers() {
        for (class_1304 slot : class_1304.values()) {
            class_1799 now = method_6118(slot);
            class_1799 before = lastEquipment.getOrDefault(slot, class_1799.field_8037);
            if (now == before) continue;
            if (!before.method_7960()) before.method_57354(slot, (attribute, modifier) -> {
                class_1324 i = method_5996((class_6880<class_1320>) attribute);
                if (i != null) i.method_6200(((class_1322) modifier).comp_2447());
            });
            if (!now.method_7960()) now.method_57354(slot, (attribute, modifier) -> {
                class_1324 i = method_5996((class_6880<class_1320>) attribute);
                if (i != null) i.method_55696((class_1322) modifier);
            });
            lastEquipment.put(slot, now);
        }
    }

    // ---- item use and swinging ----------------------------------------------------------------

    public void method_6019(class_1268 hand) {  // setCurrentHand
        class_1799 stack = method_5998(hand);
        if (stack.method_7960() || method_6115()) return;
        field_6277 = stack;
        activeHand = hand;
        field_6222 = stack.method_7935(this);
    }

    public boolean method_6115() { return !field_6277.method_7960(); }  // isUsingItem
    public class_1799 method_6030() { return field_6277; }  // getActiveItem
    public class_1268 method_6058() { return activeHand; }  // getActiveHand
    public int method_6014() { return field_6222; }  // getItemUseTimeLeft
    public int method_6048() { return method_6115() ? field_6277.method_7935(this) - field_6222 : 0; }  // getItemUseTime

    public void method_6021() {  // clearActiveItem
        field_6277 = class_1799.field_8037;
        field_6222 = 0;
    }

    public boolean method_6039() {  // isBlocking
        return method_6115() && field_6277.method_7976() == class_1839.field_8949 && method_6048() >= 5;
    }

    /** Counts the used item down; when it is done the item finishes (food is eaten). */
    protected void method_6076() {  // tickActiveItem
        if (!method_6115()) return;
        if (method_5998(activeHand) != field_6277) {
            method_6021();
            return;
        }
        if (--field_6222 <= 0 && !method_37908().field_9236) {
            class_1799 result = field_6277.method_7910(method_37908(), this);
            if (result != field_6277) method_6122(activeHand, result);
            method_6021();
        }
    }

    /**
     * Only shrinks the stack by one and returns it, with no eating sound as Minecraft plays.
     */
    public class_1799 method_18866(class_1937 world, class_1799 stack, class_4174 food) {  // eatFood
        stack.method_7934(1);
        return stack;
    }

    public void method_6104(class_1268 hand) {  // swingHand
        if (field_6252 && field_6279 < 3 && field_6279 >= 0) return;
        field_6279 = -1;
        field_6252 = true;
        field_6266 = hand;
    }

    public void method_6119() {  // tickHandSwing
        if (field_6252) {
            if (++field_6279 >= 6) {
                field_6279 = 0;
                field_6252 = false;
            }
        } else {
            field_6279 = 0;
        }
        field_6251 = field_6279 / 6.0F;
    }

    // ---- fighting -----------------------------------------------------------------------------

    public class_1309 method_6065() { return attacker; }  // getAttacker
    public int method_6117() { return lastAttackedTime; }  // getLastAttackedTime
    public class_1309 method_6052() { return attacking; }  // getAttacking
    public int method_6083() { return lastAttackTime; }  // getLastAttackTime

    public void method_6015(class_1309 attacker) {  // setAttacker
        this.attacker = attacker;
        lastAttackedTime = field_6012;
    }

    public void method_6114(class_1297 target) {  // onAttacking
        attacking = target instanceof class_1309 l ? l : null;
        lastAttackTime = field_6012;
    }

    public boolean method_6121(class_1297 target) {  // tryAttack
        method_6114(target);
        return false;
    }

    /**
     * Always 0 in this stub, unlike Minecraft, which derives knockback from the attack knockback
     * attribute and enchantments.
     */
    public float method_59924(class_1297 target, class_1282 source) { return 0.0F; }  // getKnockbackAgainst
    public boolean method_42149() { return false; }  // disablesShield
    public void method_6056(float amount) { }  // damageShield
    protected void method_6090(class_1309 attacker) { }  // takeShieldHit
    /**
     * Always false in this stub, unlike Minecraft, which checks for a climbable block.
     */
    public boolean method_6101() { return false; }  // isClimbing

    public void method_6005(double strength, double x, double z) {  // takeKnockback
        strength *= 1.0 - method_45325(class_5134.field_23718);
        if (strength <= 0 || x * x + z * z < 1.0E-10) return;
        field_6037 = true;
        double len = Math.sqrt(x * x + z * z);
        class_243 v = method_18798();
        method_18800(v.field_1352 / 2 - x / len * strength,
                method_24828() ? Math.min(0.4, v.field_1351 / 2 + strength) : v.field_1351,
                v.field_1350 / 2 - z / len * strength);
    }

    public boolean method_6057(class_1297 other) {  // canSee
        if (other.method_37908() != method_37908()) return false;
        class_243 from = method_33571(), to = other.method_33571();
        if (from.method_1025(to) > 128 * 128) return false;
        return method_37908().method_17742(new class_3959(from, to, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, this))
                .method_17783() == class_239.class_240.field_1333;
    }

    // ---- damage and death ---------------------------------------------------------------------

    /** Every hit goes through here: cooldown, shield, armour, health, knockback, death, events. */
    @Override
    public boolean method_5643(class_1282 source, float amount) {  // damage
        // Simplified against Minecraft: no absorption, resistance effect or enchantment protection
        // reduce the damage here; only the cooldown rule and the plain armour rule do.
        if (method_5679(source) || method_37908().field_9236 || method_29504()) return false;
        float base = amount;
        class_1297 hitter = source.method_5529() != null ? source.method_5529() : source.method_5526();
        if (amount > 0 && method_6039() && source.method_5526() != null) {
            method_6056(amount);
            if (source.method_5526() instanceof class_1309 l) method_6090(l);
            ServerLivingEntityEvents.AFTER_DAMAGE.invoker().afterDamage(this, source, base, 0.0F, true);
            return false;
        }
        float taken;
        if (field_6008 > 10) {
            if (amount <= field_6253) return false;
            taken = amount - field_6253;
            field_6253 = amount;
        } else {
            field_6253 = amount;
            field_6008 = 20;
            field_6254 = field_6235 = 10;
            taken = amount;
        }
        taken = method_6132(source, taken);
        if (source.method_5529() instanceof class_1309 l) method_6015(l);
        float before = method_6032();
        method_6033(before - taken);
        float dealt = before - method_6032();
        if (hitter != null && hitter != this) method_6005(0.4, hitter.method_23317() - method_23317(), hitter.method_23321() - method_23321());
        if (method_29504()) {
            method_5783(method_6002(), 1.0F, method_6017());
            method_6078(source);
        } else {
            method_5783(method_6011(source), 1.0F, method_6017());
            ServerLivingEntityEvents.AFTER_DAMAGE.invoker().afterDamage(this, source, base, dealt, false);
        }
        return true;
    }

    /** Plain armour rule: each point of armour takes 4% off, at most 80%. */
    protected float method_6132(class_1282 source, float amount) {  // applyArmorToDamage
        double armor = method_45325(class_5134.field_23724);
        return (float) (amount * (1.0 - Math.min(20.0, armor) / 25.0));
    }

    @Override
    public boolean method_5747(float fallDistance, float multiplier, class_1282 source) {  // handleFallDamage
        // Uses a fixed three-block safe distance here, unlike Minecraft, which reads the safe fall
        // distance and fall damage multiplier from attributes and plays fall sounds.
        int damage = (int) Math.ceil(fallDistance - 3.0F);
        if (damage <= 0 || method_37908().field_9236) return false;
        method_5643(source != null ? source : method_37908().method_48963().method_48827(), damage * multiplier);
        return true;
    }

    /** Death: drops (unless the mixins cancel), AFTER_DEATH, then the dying pose. */
    public void method_6078(class_1282 source) {  // onDeath
        if (method_31481() || field_6272) return;
        field_6272 = true;
        if (method_37908() instanceof class_3218 world) {
            method_16080(world, source);
            ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
        }
        method_18380(class_4050.field_18082);
    }

    /**
     * Drops no loot table items and no experience in this stub, unlike Minecraft.
     */
    public void method_16080(class_3218 world, class_1282 source) {  // drop
        method_6099(world, source, source.method_5529() instanceof class_1657);
        method_16078();
    }

    protected void method_6099(class_3218 world, class_1282 source, boolean causedByPlayer) { }  // dropEquipment
    protected void method_16078() { }  // dropInventory
    public boolean method_6054() { return true; }  // shouldDropXp

    /** Counts the dying ticks; the body goes after 20 of them (players stay for the respawn). */
    protected void method_6108() {  // updatePostDeath
        if (++field_6213 >= 20 && !method_37908().field_9236 && !method_31481() && !(this instanceof class_1657)) {
            method_5650(class_1297.class_5529.field_26998);
        }
    }

    /**
     * Null here, unlike Minecraft's generic hurt sound.
     */
    protected class_3414 method_6011(class_1282 source) { return null; }  // getHurtSound
    /**
     * Null here, unlike Minecraft's generic death sound.
     */
    protected class_3414 method_6002() { return null; }  // getDeathSound
    /**
     * Both sounds are null here, unlike Minecraft's generic small and big fall sounds.
     */
    public class_1309.class_6823 method_39760() { return new class_6823(null, null); }  // getFallSounds
    public float method_6017() { return (method_59922().method_43057() - method_59922().method_43057()) * 0.2F + 1.0F; }  // getSoundPitch
    /**
     * Does nothing in this stub; Minecraft sends the pickup to clients.
     */
    public void method_6103(class_1297 item, int count) { }  // sendPickup
    public void method_29499(class_1542 item) { }  // triggerItemPickedUpByEntityCriteria

    // ---- tick ---------------------------------------------------------------------------------

    @Override
    public void method_5773() {  // tick
        super.method_5773();
        method_6076();
        updateEquipmentModifiers();
        if (attacker != null && (!attacker.method_5805() || field_6012 - lastAttackedTime > 100)) attacker = null;
        if (attacking != null && (!attacking.method_5805() || field_6012 - lastAttackTime > 100)) attacking = null;
        method_6007();
        double dx = method_23317() - field_6014, dz = method_23321() - field_5969;
        float moved = (float) (dx * dx + dz * dz);
        float target = field_6283, step = 0.0F;
        if (moved > 0.0025F) {
            step = (float) Math.sqrt(moved) * 3.0F;
            target = (float) (Math.atan2(dz, dx) * 57.2957763671875) - 90.0F;
        }
        if (field_6251 > 0.0F) target = method_36454();
        method_6031(target, step);
        lastLeaningPitch = leaningPitch;
        leaningPitch = method_20232() ? Math.min(1.0F, leaningPitch + 0.09F) : Math.max(0.0F, leaningPitch - 0.09F);
    }

    @Override
    public void method_5670() {  // baseTick
        field_6220 = field_6283;
        field_6259 = field_6241;
        field_6229 = field_6251;
        super.method_5670();
        if (field_6235 > 0) field_6235--;
        if (field_6008 > 0) field_6008--;
        if (method_5805()) {
            // Air only runs down here, with no drowning damage at low air and no respiration or
            // water breathing check, unlike Minecraft.
            if (method_5869()) method_5855(method_5669() - 1);
            else if (method_5669() < method_5748()) method_5855(Math.min(method_5748(), method_5669() + 4));
        }
        if (!method_37908().field_9236 && method_5805() && method_5757())
            method_5643(method_37908().method_48963().method_48795(class_8111.field_42340), 1.0F);
        if (method_29504()) method_6108();
        method_6050();
    }

    /** Turns the body toward the given yaw, kept within the head range of the look yaw. */
    protected float method_6031(float bodyRotation, float headRotation) {  // turnHead
        field_6283 += class_3532.method_15393(bodyRotation - field_6283) * 0.3F;
        float off = class_3532.method_15393(method_36454() - field_6283);
        float max = method_53964();
        if (Math.abs(off) > max) field_6283 += off - Math.signum(off) * max;
        return headRotation;
    }

    protected float method_53964() { return 50.0F; }  // getMaxRelativeHeadRotation
    @Override
    public float method_5791() { return field_6241; }  // getHeadYaw
    @Override
    public void method_5847(float headYaw) { field_6241 = headYaw; }  // setHeadYaw
    @Override
    public void method_5636(float bodyYaw) { field_6283 = bodyYaw; }  // setBodyYaw
    public float method_6024(float tickDelta) { return lastLeaningPitch + (leaningPitch - lastLeaningPitch) * tickDelta; }  // getLeaningPitch

    public void method_6100(boolean jumping) { field_6282 = jumping; }  // setJumping

    /**
     * Jumps with a fixed 0.42 here, unlike Minecraft, which uses the jump strength attribute and
     * jump boost.
     */
    protected void method_6043() {  // jump
        class_243 v = method_18798();
        method_18800(v.field_1352, Math.max(0.42, v.field_1351), v.field_1350);
        if (method_5624()) {
            float r = method_36454() * 0.017453292F;
            method_5762(-Math.sin(r) * 0.2, 0.0, Math.cos(r) * 0.2);
        }
        field_6037 = true;
    }

    /** Movement: AI (unless immobile, server side), jumping, travel, pushing. */
    public void method_6007() {  // tickMovement
        if (jumpingCooldown > 0) jumpingCooldown--;
        if (method_6062()) {
            field_6282 = false;
            field_6212 = field_6250 = 0.0F;
        } else if (!method_37908().field_9236) {
            method_6023();
        }
        if (field_6282) {
            if (method_5799() && !method_24828()) {
                method_5762(0.0, 0.04, 0.0);
            } else if (method_24828() && jumpingCooldown == 0) {
                method_6043();
                jumpingCooldown = 10;
            }
        } else {
            jumpingCooldown = 0;
        }
        field_6212 *= 0.98F;
        field_6250 *= 0.98F;
        method_6091(new class_243(field_6212, field_6227, field_6250));
        if (!method_37908().field_9236 && !method_29504()) {
            for (class_1309 other : method_37908().method_18467(class_1309.class, method_5829())) {
                if (other != this && !other.method_7325()) method_5697(other);
            }
        }
    }

    public void method_6023() { }  // tickNewAi

    /** Plain physics: input turned to the yaw, ground friction 0.546, air 0.91, water 0.8, gravity. */
    public void method_6091(class_243 input) {  // travel
        double x0 = method_23317(), z0 = method_23321();
        boolean water = method_5799() || method_5771();
        float speed = water ? 0.02F : method_24828() ? method_6029() : 0.02F;
        method_18799(method_18798().method_1019(toVelocity(input, speed)));
        method_5784(class_1313.field_6308, method_18798());
        class_243 v = method_18798();
        if (water) {
            method_18800(v.field_1352 * 0.8, v.field_1351 * 0.8 - method_23314() / 16.0, v.field_1350 * 0.8);
        } else {
            double friction = method_24828() ? 0.546 : 0.91;
            method_18800(v.field_1352 * friction, (v.field_1351 - method_23314()) * 0.98, v.field_1350 * friction);
        }
        double dx = method_23317() - x0, dz = method_23321() - z0;
        method_48565((float) Math.sqrt(dx * dx + dz * dz));
    }

    private class_243 toVelocity(class_243 input, float speed) {
        double len = input.method_1027();
        if (len < 1.0E-7) return class_243.field_1353;
        class_243 v = (len > 1.0 ? input.method_1029() : input).method_1021(speed);
        double s = Math.sin(method_36454() * 0.017453292F), c = Math.cos(method_36454() * 0.017453292F);
        return new class_243(v.field_1352 * c - v.field_1350 * s, v.field_1351, v.field_1350 * c + v.field_1352 * s);
    }

    protected void method_48565(float posDelta) {  // updateLimbs
        field_42108.method_48568(Math.min(posDelta * 4.0F, 1.0F), 0.4F);
    }

    // ---- NBT ----------------------------------------------------------------------------------

    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10548("Health", method_6032());
        nbt.method_10569("HurtTime", field_6235);
        nbt.method_10569("DeathTime", field_6213);
        if (activeStatusEffects.isEmpty()) return;
        class_2499 list = new class_2499();
        for (class_1293 e : activeStatusEffects.values()) {
            class_2960 id = class_7923.field_41174.method_10221(e.method_5579().comp_349());
            if (id == null) continue;
            class_2487 c = new class_2487();
            c.method_10582("id", id.toString());
            c.method_10567("amplifier", (byte) e.method_5578());
            c.method_10569("duration", e.method_5584());
            c.method_10556("ambient", e.method_5591());
            c.method_10556("show_particles", e.method_5581());
            c.method_10556("show_icon", e.method_5592());
            list.add(c);
        }
        nbt.method_10566("active_effects", list);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        class_2499 list = nbt.method_10554("active_effects", 10);
        for (int i = 0; i < list.size(); i++) {
            class_2487 c = list.method_10602(i);
            class_7923.field_41174.method_55841(class_2960.method_60654(c.method_10558("id"))).ifPresent(type -> {
                class_1293 e = new class_1293(type, c.method_10550("duration"), c.method_10571("amplifier"), c.method_10577("ambient"),
                        c.method_10577("show_particles"), c.method_10577("show_icon"));
                activeStatusEffects.put(type, e);
                method_6020(e, null);
            });
        }
        if (nbt.method_10545("Health")) method_6033(nbt.method_10583("Health"));
        field_6235 = nbt.method_10550("HurtTime");
        field_6213 = nbt.method_10550("DeathTime");
    }

    /** The sounds of a small and a big fall. */
    public static record class_6823(class_3414 comp_3111, class_3414 comp_3112) {  // small, big
    }
}
