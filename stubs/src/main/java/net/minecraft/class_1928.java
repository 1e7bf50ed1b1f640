// Stand-in for Minecraft's GameRules (host): plain, only what this mod uses.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

public class class_1928 {
    public static final class_1928.class_4313<class_1928.class_4310> field_19389 = new class_4313<>("keepInventory", () -> new class_4310(false));  // KEEP_INVENTORY
    public static final class_1928.class_4313<class_1928.class_4310> field_19396 = new class_4313<>("doDaylightCycle", () -> new class_4310(true));  // DO_DAYLIGHT_CYCLE

    private final Map<class_4313<?>, class_4315<?>> rules = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends class_1928.class_4315<T>> T method_20746(class_1928.class_4313<T> key) {  // get
        return (T) rules.computeIfAbsent(key, k -> k.factory.get());
    }
    public boolean method_8355(class_1928.class_4313<class_1928.class_4310> key) { return method_20746(key).method_20753(); }  // getBoolean

    public static final class class_4313<T extends class_1928.class_4315<T>> {  // Key
        private final String name;
        private final Supplier<T> factory;

        class_4313(String name, Supplier<T> factory) { this.name = name; this.factory = factory; }

        @Override public String toString() { return name; }
    }

    public abstract static class class_4315<T extends class_1928.class_4315<T>> {  // Rule
    }

    public static class class_4310 extends class_1928.class_4315<class_1928.class_4310> {  // BooleanRule
        private boolean value;

        class_4310(boolean value) { this.value = value; }

        public boolean method_20753() { return value; }  // get
        /**
         * The server argument is ignored, so no change callback runs. The real BooleanRule.set
         * passes the server on to the rule type's change callback.
         */
        public void method_20758(boolean value, net.minecraft.server.MinecraftServer server) { this.value = value; }  // set
    }
}
