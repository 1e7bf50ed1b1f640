// Stand-in for Minecraft's LootTables (host): plain, only what this mod uses.
package net.minecraft;

/** Loot table keys the mod names. */
public class class_39 {
    public static final class_5321<class_52> field_844 = class_5321.method_29179(class_7924.field_50079, class_2960.method_60656("empty"));  // EMPTY
}
