// Stand-in for Minecraft's Item (host): plain, only what this mod uses.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** An item type: stack size, wear, default data (food...) and what using it does. */
public class class_1792 implements class_1935 {
    /** The item of each block that has one. */
    public static final Map<class_2248, class_1792> field_8003 = new java.util.HashMap<>();  // BLOCK_ITEMS
    private final int maxCount;
    private final int maxDamage;
    final Map<class_9331<?>, Object> components;

    public class_1792(class_1792.class_1793 settings) {
        this.maxCount = settings.maxCount;
        this.maxDamage = settings.maxDamage;
        this.components = new LinkedHashMap<>(settings.components);
    }

    @Override public class_1792 method_8389() { return this; }  // asItem

    public int method_7882() { return maxCount; }  // getMaxCount
    public int maxDamage() { return maxDamage; }

    public String method_7876() {  // getTranslationKey
        class_2960 id = class_7923.field_41178.method_10221(this);
        return "item." + id.method_12836() + "." + id.method_12832().replace('/', '.');
    }

    public String method_7866(class_1799 stack) { return method_7876(); }  // getTranslationKey(stack)
    public class_2561 method_7864(class_1799 stack) { return class_2561.method_43471(method_7866(stack)); }  // getName(stack)

    /** Food is eaten: the player starts using it; anything else does nothing. */
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {  // use
        class_1799 stack = user.method_5998(hand);
        if (stack.method_57826(class_9334.field_50075)) {
            user.method_6019(hand);
            return class_1271.method_22428(stack);
        }
        return class_1271.method_22430(stack);
    }

    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {  // finishUsing
        class_4174 food = stack.method_57824(class_9334.field_50075);
        return food != null ? user.method_18866(world, stack, food) : stack;
    }

    public class_1839 method_7853(class_1799 stack) {  // getUseAction
        return stack.method_57826(class_9334.field_50075) ? class_1839.field_8950 : class_1839.field_8952;
    }

    public int method_7881(class_1799 stack, class_1309 user) {  // getMaxUseTime
        class_4174 food = stack.method_57824(class_9334.field_50075);
        return food != null ? food.eatTicks() : 0;
    }

    public void method_7851(class_1799 stack, class_1792.class_9635 context, List<class_2561> tooltip, class_1836 type) { }  // appendTooltip
    public boolean method_7873(class_1799 stack, class_1309 target, class_1309 attacker) { return false; }  // postHit
    public void method_59978(class_1799 stack, class_1309 target, class_1309 attacker) { }  // postDamageEntity
    public float method_58403(class_1297 target, float baseAttackDamage, class_1282 source) { return 0.0F; }  // getBonusAttackDamage
    public float method_7865(class_1799 stack, class_2680 state) { return 1.0F; }  // getMiningSpeed
    public boolean method_7886(class_1799 stack) { return false; }  // hasGlint

    /** Host: the attribute modifiers the item gives in a slot (weapons). */
    public void attributeModifiers(class_1304 slot, java.util.function.BiConsumer<class_6880<class_1320>, class_1322> consumer) { }

    @Override public String toString() { return String.valueOf(class_7923.field_41178.method_10221(this)); }

    /** How an item is built. */
    public static class class_1793 {  // Settings
        int maxCount = 64;
        int maxDamage;
        final Map<class_9331<?>, Object> components = new LinkedHashMap<>();

        public class_1792.class_1793 method_7889(int maxCount) {  // maxCount
            this.maxCount = maxCount;
            return this;
        }

        public class_1792.class_1793 method_7895(int maxDamage) {  // maxDamage
            this.maxDamage = maxDamage;
            this.maxCount = 1;
            return this;
        }

        public class_1792.class_1793 method_19265(class_4174 food) { return method_57349(class_9334.field_50075, food); }  // food

        public <T> class_1792.class_1793 method_57349(class_9331<T> type, T value) {  // component
            components.put(type, value);
            return this;
        }
    }

    /** Where a tooltip is shown (unused by the stand-in's tooltips). */
    public interface class_9635 {  // TooltipContext
        class_9635 field_51353 = new class_9635() {};  // DEFAULT
    }
}
