// Stand-in for Minecraft's DataComponentTypes (host): plain, only what this mod uses.
package net.minecraft;

import java.util.List;

/** The item data kinds the mod and the host use. */
public class class_9334 {
    public static final class_9331<class_1844> field_49651 = class_9331.register("potion_contents", class_1844::toNbt, class_1844::fromNbt);  // POTION_CONTENTS
    public static final class_9331<class_4174> field_50075 = class_9331.register("food", class_4174::toNbt, class_4174::fromNbt);  // FOOD
    /** Host: wear of a damageable stack. */
    public static final class_9331<Integer> DAMAGE = class_9331.register("damage", v -> new class_2520.Value((byte) 3, v),
            n -> ((Number) ((class_2520.Value) n).value()).intValue());
    /** Host: the enchantments of a stack (none are made by this stand-in). */
    public static final class_9331<class_9304> ENCHANTMENTS = class_9331.register("enchantments", null, null);
    /** Host: projectiles loaded into a crossbow. */
    public static final class_9331<List<class_1799>> CHARGED_PROJECTILES = class_9331.register("charged_projectiles", null, null);
}
