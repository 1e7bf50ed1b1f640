// Stand-in for Minecraft's StatusEffect (host): plain, only what this mod uses.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** An effect type: category, colour and the attribute modifiers it brings (value x (amplifier + 1)). */
public class class_1291 {
    private final class_4081 category;
    private final int color;
    private final Map<class_6880<class_1320>, class_1322> modifiers = new LinkedHashMap<>();

    protected class_1291(class_4081 category, int color) {
        this.category = category;
        this.color = color;
    }

    public int method_5556() { return color; }  // getColor
    public boolean method_5561() { return false; }  // isInstant

    public class_1291 method_5566(class_6880<class_1320> attribute, class_2960 id, double amount, class_1322.class_1323 operation) {  // addAttributeModifier
        modifiers.put(attribute, new class_1322(id, amount, operation));
        return this;
    }

    /** Puts this effect's modifiers on the entity's attributes. */
    public void method_5555(class_1309 entity, int amplifier) {  // onApplied (attributes)
        modifiers.forEach((attribute, m) -> {
            class_1324 instance = entity.method_5996(attribute);
            if (instance == null) return;
            instance.method_6200(m.comp_2447());
            instance.method_26837(new class_1322(m.comp_2447(), m.comp_2449() * (amplifier + 1), m.comp_2450()));
        });
    }

    /** Takes this effect's modifiers off again. */
    public void method_5562(class_1309 entity) {  // onRemoved (attributes)
        modifiers.forEach((attribute, m) -> {
            class_1324 instance = entity.method_5996(attribute);
            if (instance != null) instance.method_6200(m.comp_2447());
        });
    }

    public void method_52520(class_1309 entity, int amplifier) { }  // onApplied
    public void method_5564(class_1297 source, class_1297 attacker, class_1309 target, int amplifier, double proximity) { }  // applyInstantEffect
    public void method_58614(class_1309 entity, int amplifier) { }  // playApplySound

    public String method_5567() {  // getTranslationKey
        class_2960 id = class_7923.field_41174.method_10221(this);
        return id == null ? "effect.unregistered" : "effect." + id.method_12836() + "." + id.method_12832();
    }

}
