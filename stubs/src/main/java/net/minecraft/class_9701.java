// Stand-in for Minecraft's EnchantmentEffectComponentTypes (host): plain, only what this mod uses.
package net.minecraft;

/** Kinds of enchantment effects the mod asks about. */
public class class_9701 {
    public static final class_9331<Object> field_51655 = new class_9331<>(null, null);  // PREVENT_EQUIPMENT_DROP
}
