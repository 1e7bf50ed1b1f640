// Stand-in for Minecraft's Registries (host): plain, only what this mod uses.
package net.minecraft;

/** The static registries, plain maps filled by the content classes as they load. */
public class class_7923 {
    public static final class_2378<class_1291> field_41174 = new class_2370<>(class_7924.field_41208);  // STATUS_EFFECT
    public static final class_7922<class_2248> field_41175 = new class_2348<>("minecraft:air", class_7924.field_41254);  // BLOCK
    public static final class_7922<class_1299<?>> field_41177 = new class_2348<>("minecraft:pig", class_7924.field_41266);  // ENTITY_TYPE
    public static final class_7922<class_1792> field_41178 = new class_2348<>("minecraft:air", class_7924.field_41197);  // ITEM
    public static final class_2378<class_1842> field_41179 = new class_2370<>(class_7924.field_41213);  // POTION
    public static final class_2378<class_2591<?>> field_41181 = new class_2370<>(class_7924.field_41255);  // BLOCK_ENTITY_TYPE
    public static final class_2378<class_9331<?>> field_49658 = new class_2370<>(class_7924.field_49659);  // DATA_COMPONENT_TYPE
    public static final class_2378<class_1761> field_44687 = new class_2370<>(class_7924.field_44688);  // ITEM_GROUP
}
