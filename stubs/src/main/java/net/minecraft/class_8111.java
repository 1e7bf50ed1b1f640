// Stand-in for Minecraft's DamageTypes (host): plain, only what this mod uses.
package net.minecraft;

import java.util.function.BiConsumer;

/** Keys of the vanilla damage types the mod and the host use, and their plain definitions. */
public class class_8111 {
    public static final class_5321<class_8110> field_42320 = key("player_attack");  // PLAYER_ATTACK
    public static final class_5321<class_8110> field_42330 = key("thorns");  // THORNS
    public static final class_5321<class_8110> field_42335 = key("in_fire");  // IN_FIRE
    public static final class_5321<class_8110> field_42337 = key("on_fire");  // ON_FIRE
    public static final class_5321<class_8110> field_42338 = key("lava");  // LAVA
    public static final class_5321<class_8110> field_42340 = key("in_wall");  // IN_WALL
    public static final class_5321<class_8110> field_42319 = key("mob_attack");  // MOB_ATTACK
    public static final class_5321<class_8110> field_42322 = key("arrow");  // ARROW
    public static final class_5321<class_8110> field_42345 = key("fall");  // FALL
    public static final class_5321<class_8110> field_42347 = key("generic");  // GENERIC
    public static final class_5321<class_8110> field_42332 = key("explosion");  // EXPLOSION
    public static final class_5321<class_8110> field_42334 = key("magic");  // MAGIC

    private static class_5321<class_8110> key(String path) {
        return class_5321.method_29179(class_7924.field_42534, class_2960.method_60655("minecraft", path));
    }

    /** Hands every vanilla type above to the registry being built. */
    public static void method_48842(BiConsumer<class_5321<class_8110>, class_8110> registry) {  // bootstrap
        registry.accept(field_42320, new class_8110("player", 0.1F));
        registry.accept(field_42330, new class_8110("thorns", 0.1F, class_8107.THORNS));
        registry.accept(field_42335, new class_8110("inFire", 0.1F, class_8107.BURNING));
        registry.accept(field_42337, new class_8110("onFire", 0.0F, class_8107.BURNING));
        registry.accept(field_42338, new class_8110("lava", 0.1F, class_8107.BURNING));
        registry.accept(field_42340, new class_8110("inWall", 0.0F));
        registry.accept(field_42319, new class_8110("mob", 0.1F));
        registry.accept(field_42322, new class_8110("arrow", 0.1F));
        registry.accept(field_42345, new class_8110("fall", 0.0F));
        registry.accept(field_42347, new class_8110("generic", 0.0F));
        registry.accept(field_42332, new class_8110("explosion", 0.1F));
        registry.accept(field_42334, new class_8110("magic", 0.0F));
    }
}
