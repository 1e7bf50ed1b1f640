// Stand-in for Minecraft's EnchantmentHelper (host): plain, only what this mod uses.
package net.minecraft;

/** The stand-in makes no enchanted items: damage passes unchanged and no stack has an enchantment effect. */
public class class_1890 {
    public static void method_60107(class_3218 world, class_1297 target, class_1282 source) { }  // onTargetDamaged

    public static float method_60120(class_3218 world, class_1799 stack, class_1297 target, class_1282 source, float baseDamage) {  // getDamage
        return baseDamage;
    }

    public static boolean method_60142(class_1799 stack, class_9331<?> effectType) {  // hasAnyEnchantmentsWith
        return false;
    }
}
