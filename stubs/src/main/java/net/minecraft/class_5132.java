// Stand-in for Minecraft's DefaultAttributeContainer (host): plain, only what this mod uses.
package net.minecraft;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** The attributes an entity type has, with their base values. */
public class class_5132 {
    private final Map<class_6880<class_1320>, Double> bases;

    private class_5132(Map<class_6880<class_1320>, Double> bases) { this.bases = bases; }

    public Map<class_6880<class_1320>, Double> bases() { return Collections.unmodifiableMap(bases); }

    public static class_5132.class_5133 method_26861() { return new class_5133(); }  // builder

    public static class class_5133 {
        private final Map<class_6880<class_1320>, Double> bases = new LinkedHashMap<>();

        public class_5132.class_5133 method_26867(class_6880<class_1320> attribute) {  // add
            return method_26868(attribute, attribute.comp_349().method_6188());
        }

        public class_5132.class_5133 method_26868(class_6880<class_1320> attribute, double base) {  // add
            bases.put(attribute, base);
            return this;
        }

        public class_5132 method_26866() { return new class_5132(new LinkedHashMap<>(bases)); }  // build
    }
}
