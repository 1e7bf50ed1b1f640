// Stand-in for Minecraft's EntityAttributeInstance (host): plain, only what this mod uses.
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

/** Base value plus modifiers keyed by id: (base + sum ADD_VALUE) x product (1 + ADD_MULTIPLIED_TOTAL). */
public class class_1324 {
    private final class_6880<class_1320> type;
    private final Consumer<class_1324> onUpdate;
    private final Map<class_2960, class_1322> modifiers = new LinkedHashMap<>();
    private double base;

    public class_1324(class_6880<class_1320> type, Consumer<class_1324> onUpdate) {
        this.type = type;
        this.onUpdate = onUpdate;
        this.base = type.comp_349().method_6188();
    }

    public class_6880<class_1320> method_6198() { return type; }  // getAttribute
    public double method_6201() { return base; }  // getBaseValue

    public void method_6192(double value) {  // setBaseValue
        if (value == base) return;
        base = value;
        onUpdate.accept(this);
    }

    public class_1322 method_6199(class_2960 id) { return modifiers.get(id); }  // getModifier
    public boolean method_6196(class_2960 id) { return modifiers.containsKey(id); }  // hasModifier

    public void method_26837(class_1322 modifier) {  // addTemporaryModifier
        if (modifiers.putIfAbsent(modifier.comp_2447(), modifier) != null)
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        onUpdate.accept(this);
    }

    public void method_55696(class_1322 modifier) {  // updateModifier
        modifiers.put(modifier.comp_2447(), modifier);
        onUpdate.accept(this);
    }

    public boolean method_6200(class_2960 id) {  // removeModifier
        if (modifiers.remove(id) == null) return false;
        onUpdate.accept(this);
        return true;
    }

    /**
     * Each call computes the value afresh, unlike Minecraft, which caches it until the base or a
     * modifier changes. This stub also has no ADD_MULTIPLIED_BASE step, which Minecraft applies
     * between these two loops.
     */
    public double method_6194() {  // getValue
        double sum = base;
        for (class_1322 m : modifiers.values()) if (m.comp_2450() == class_1322.class_1323.field_6328) sum += m.comp_2449();
        for (class_1322 m : modifiers.values()) if (m.comp_2450() == class_1322.class_1323.field_6331) sum *= 1 + m.comp_2449();
        return type.comp_349().method_6165(sum);
    }
}
