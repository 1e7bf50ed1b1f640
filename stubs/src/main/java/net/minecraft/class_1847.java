// Stand-in for Minecraft's Potions (host): plain, only what this mod uses.
package net.minecraft;

/** The vanilla potions the mod names, registered under minecraft ids. */
public class class_1847 {
    public static final class_6880<class_1842> field_8991 = register("water", new class_1842("water"));  // WATER
    public static final class_6880<class_1842> field_8999 = register("awkward", new class_1842("awkward"));  // AWKWARD
    public static final class_6880<class_1842> field_8982 = register("poison", new class_1842("poison"));  // POISON (no poison effect in the stand-in yet)
    public static final class_6880<class_1842> field_8975 = register("weakness",
            new class_1842("weakness", new class_1293(class_1294.field_5911, 1800)));  // WEAKNESS

    private static class_6880<class_1842> register(String name, class_1842 potion) {
        return class_2378.method_47985(class_7923.field_41179, class_2960.method_60656(name), potion);
    }
}
