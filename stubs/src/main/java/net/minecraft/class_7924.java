// Stand-in for Minecraft's RegistryKeys (host): plain, only what this mod uses.
package net.minecraft;

/** The keys that name each registry. */
public class class_7924 {
    public static final class_5321<class_2378<class_1291>> field_41208 = of("mob_effect");  // STATUS_EFFECT
    public static final class_5321<class_2378<class_2248>> field_41254 = of("block");  // BLOCK
    public static final class_5321<class_2378<class_1299<?>>> field_41266 = of("entity_type");  // ENTITY_TYPE
    public static final class_5321<class_2378<class_1792>> field_41197 = of("item");  // ITEM
    public static final class_5321<class_2378<class_1842>> field_41213 = of("potion");  // POTION
    public static final class_5321<class_2378<class_2591<?>>> field_41255 = of("block_entity_type");  // BLOCK_ENTITY_TYPE
    public static final class_5321<class_2378<class_9331<?>>> field_49659 = of("data_component_type");  // DATA_COMPONENT_TYPE
    public static final class_5321<class_2378<class_1761>> field_44688 = of("item_group");  // ITEM_GROUP
    public static final class_5321<class_2378<class_8110>> field_42534 = of("damage_type");  // DAMAGE_TYPE
    public static final class_5321<class_2378<class_52>> field_50079 = of("loot_table");  // LOOT_TABLE

    private static <T> class_5321<class_2378<T>> of(String path) {
        return class_5321.method_29180(class_2960.method_60656(path));
    }
}
