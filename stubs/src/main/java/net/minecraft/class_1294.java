// Stand-in for Minecraft's StatusEffects (host): plain, only what this mod uses.
package net.minecraft;

/** The vanilla effects the mod names, registered under minecraft ids with their attribute modifiers. */
public class class_1294 {
    public static final class_6880<class_1291> field_5904 = register("speed", new class_1291(class_4081.field_18271, 0x33EBFF)
            .method_5566(class_5134.field_23719, id("effect.speed"), 0.2, class_1322.class_1323.field_6331));  // SPEED
    public static final class_6880<class_1291> field_5909 = register("slowness", new class_1291(class_4081.field_18272, 0x8BAFE0)
            .method_5566(class_5134.field_23719, id("effect.slowness"), -0.15, class_1322.class_1323.field_6331));  // SLOWNESS
    public static final class_6880<class_1291> field_5910 = register("strength", new class_1291(class_4081.field_18271, 0xFFC700)
            .method_5566(class_5134.field_23721, id("effect.strength"), 3.0, class_1322.class_1323.field_6328));  // STRENGTH
    public static final class_6880<class_1291> field_5915 = register("instant_health", new class_1289(class_4081.field_18271, 0xF82423) {
        @Override
        public void method_5564(class_1297 source, class_1297 attacker, class_1309 target, int amplifier, double proximity) {
            // Heals the raw product, e.g. amplifier 0 at proximity 0.3 gives 4 x 0.3 = 1.2; the
            // game rounds to a whole number and harms undead targets instead.
            target.method_6025((float) ((4 << amplifier) * proximity));
        }
    });  // INSTANT_HEALTH
    /**
     * Regeneration and hunger carry no per-tick action here, unlike the game's.
     */
    public static final class_6880<class_1291> field_5924 = register("regeneration", new class_1291(class_4081.field_18271, 0xCD5CAB));  // REGENERATION
    public static final class_6880<class_1291> field_5919 = register("blindness", new class_1291(class_4081.field_18272, 0x1F1F23));  // BLINDNESS
    public static final class_6880<class_1291> field_5903 = register("hunger", new class_1291(class_4081.field_18272, 0x587653));  // HUNGER
    public static final class_6880<class_1291> field_5911 = register("weakness", new class_1291(class_4081.field_18272, 0x484D48)
            .method_5566(class_5134.field_23721, id("effect.weakness"), -4.0, class_1322.class_1323.field_6328));  // WEAKNESS
    public static final class_6880<class_1291> field_5914 = register("health_boost", new class_1291(class_4081.field_18271, 0xF87D23)
            .method_5566(class_5134.field_23716, id("effect.health_boost"), 4.0, class_1322.class_1323.field_6328));  // HEALTH_BOOST

    private static class_2960 id(String path) { return class_2960.method_60655("minecraft", path); }

    private static class_6880<class_1291> register(String name, class_1291 effect) {
        return class_2378.method_47985(class_7923.field_41174, id(name), effect);
    }
}
