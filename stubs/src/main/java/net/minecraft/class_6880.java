// Stand-in for Minecraft's RegistryEntry (host): plain, only what this mod uses.
package net.minecraft;

import java.util.Optional;

/** A holder of a registry value: a Reference (registered, with key) or a direct value. */
public interface class_6880<T> {
    T comp_349();  // value

    Optional<class_5321<T>> method_40230();  // getKey

    default boolean method_40225(class_5321<T> key) {  // matchesKey
        return method_40230().map(key::equals).orElse(false);
    }


    default boolean method_40220(class_6862<T> tag) {  // isIn
        return method_40230().map(k -> tag.contains(k.method_29177())).orElse(false);
    }

    default String method_55840() {  // getIdAsString
        return method_40230().map(k -> k.method_29177().toString()).orElse("[unregistered]");
    }

    static <T> class_6880<T> method_40223(T value) {  // of
        return new class_6881<>(value);
    }

    /** A value not held by any registry. */
    record class_6881<T>(T comp_349) implements class_6880<T> {  // Direct
        @Override public Optional<class_5321<T>> method_40230() { return Optional.empty(); }
    }

    /** The registry's own holder of a registered value. */
    class class_6883<T> implements class_6880<T> {  // Reference
        private final class_5321<T> key;
        private final T value;

        public class_6883(class_5321<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        @Override public T comp_349() { return value; }
        @Override public Optional<class_5321<T>> method_40230() { return Optional.of(key); }
        public class_5321<T> method_40237() { return key; }  // registryKey
        @Override public String toString() { return "Reference{" + key + "=" + value + "}"; }
    }
}
