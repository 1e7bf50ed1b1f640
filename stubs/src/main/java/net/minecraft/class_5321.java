// Stand-in for Minecraft's RegistryKey (host): plain, only what this mod uses.
package net.minecraft;

/** A value id inside a registry id; equal keys are equal objects by value. */
public final class class_5321<T> {
    private static final class_2960 ROOT = class_2960.method_60656("root");
    private final class_2960 registry;
    private final class_2960 value;

    private class_5321(class_2960 registry, class_2960 value) {
        this.registry = registry;
        this.value = value;
    }

    public static <T> class_5321<T> method_29179(class_5321<? extends class_2378<T>> registry, class_2960 value) {  // of
        return new class_5321<>(registry.value, value);
    }

    public static <T> class_5321<class_2378<T>> method_29180(class_2960 registry) {  // ofRegistry
        return new class_5321<>(ROOT, registry);
    }

    public class_2960 method_29177() { return value; }  // getValue


    @Override public boolean equals(Object o) {
        return o instanceof class_5321<?> k && k.registry.equals(registry) && k.value.equals(value);
    }
    @Override public int hashCode() { return 31 * registry.hashCode() + value.hashCode(); }
    @Override public String toString() { return "ResourceKey[" + registry + " / " + value + "]"; }
}
