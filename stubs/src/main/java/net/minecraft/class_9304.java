// Stand-in for Minecraft's ItemEnchantmentsComponent (host): plain, only what this mod uses.
package net.minecraft;

import java.util.Map;

/** Enchantments by id with their levels. */
public record class_9304(Map<class_2960, Integer> levels) {
    public static final class_9304 field_49385 = new class_9304(Map.of());  // DEFAULT

    public int method_57541() { return levels.size(); }  // getSize
    public boolean method_57543() { return levels.isEmpty(); }  // isEmpty
}
