// Stand-in for Minecraft's EntityAttributes (host): plain, only what this mod uses.
package net.minecraft;

public class class_5134 {
    public static final class_6880<class_1320> field_23716 = of("max_health", 20, 1, 1024);
    public static final class_6880<class_1320> field_23717 = of("follow_range", 32, 0, 2048);
    public static final class_6880<class_1320> field_23718 = of("knockback_resistance", 0, 0, 1);
    public static final class_6880<class_1320> field_23719 = of("movement_speed", 0.7, 0, 1024);
    public static final class_6880<class_1320> field_23721 = of("attack_damage", 2, 0, 2048);
    public static final class_6880<class_1320> field_23723 = of("attack_speed", 4, 0, 1024);
    public static final class_6880<class_1320> field_23724 = of("armor", 0, 0, 30);
    public static final class_6880<class_1320> field_23725 = of("armor_toughness", 0, 0, 20);
    public static final class_6880<class_1320> field_47758 = of("block_interaction_range", 4.5, 0, 64);
    public static final class_6880<class_1320> field_47759 = of("entity_interaction_range", 3, 0, 64);
    public static final class_6880<class_1320> field_47760 = of("scale", 1, 0.0625, 16);
    public static final class_6880<class_1320> field_51577 = of("sweeping_damage_ratio", 0, 0, 1);

    /**
     * Makes unregistered direct entries, all named generic; Minecraft registers each and names
     * interaction ranges and sweeping ratio under player.
     */
    private static class_6880<class_1320> of(String name, double fallback, double min, double max) {
        return class_6880.method_40223(new class_1320("attribute.name.generic." + name, fallback, min, max));
    }
}
