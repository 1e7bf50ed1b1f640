// Stand-in for Minecraft's Potion (host): plain, only what this mod uses.
package net.minecraft;

import java.util.List;

/** A potion: its base name (for the item name) and the effect instances it gives. */
public class class_1842 {
    private final String baseName;
    private final List<class_1293> effects;

    public class_1842(String baseName, class_1293... effects) {
        this.baseName = baseName;
        this.effects = List.of(effects);
    }

    public List<class_1293> method_8049() { return effects; }  // getEffects
    public String baseName() { return baseName; }

    /** prefix + base name of the potion, "empty" without one (e.g. item.minecraft.potion.effect.geist). */
    public static String method_8051(java.util.Optional<class_6880<class_1842>> potion, String prefix) {  // finishTranslationKey
        return prefix + potion.map(p -> p.comp_349().baseName).orElse("empty");
    }

    @Override public String toString() { return "Potion[" + baseName + "]"; }
}
