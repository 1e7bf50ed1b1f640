// Stand-in for Minecraft's Registry (host): plain, only what this mod uses.
package net.minecraft;

import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

/** A registry: values by id and key, each with its Reference holder, in registration order. */
public interface class_2378<T> extends Iterable<T> {
    class_5321<? extends class_2378<T>> method_30517();  // getKey

    /** Host: registers value under key and hands back its holder. */
    class_6880.class_6883<T> add(class_5321<T> key, T value);

    Optional<class_6880.class_6883<T>> method_40264(class_5321<T> key);  // getEntry(key)

    Optional<class_6880.class_6883<T>> entryOfValue(T value);

    Set<class_2960> method_10235();  // getIds

    default class_2960 method_10221(T value) {  // getId
        return entryOfValue(value).map(e -> e.method_40237().method_29177()).orElse(null);
    }

    default Optional<class_5321<T>> method_29113(T value) {  // getKey(value)
        return entryOfValue(value).map(class_6880.class_6883::method_40237);
    }

    default T method_10223(class_2960 id) {  // get(id)
        return method_40264(key(id)).map(class_6880::comp_349).orElse(null);
    }

    default T method_29107(class_5321<T> key) {  // get(key)
        return key == null ? null : method_40264(key).map(class_6880::comp_349).orElse(null);
    }

    default boolean method_10250(class_2960 id) { return method_10235().contains(id); }  // containsId

    default Optional<class_6880.class_6883<T>> method_55841(class_2960 id) { return method_40264(key(id)); }  // getEntry(id)


    default class_6880.class_6883<T> method_40290(class_5321<T> key) {  // entryOf
        return method_40264(key).orElseThrow(() -> new IllegalStateException("Missing key in " + method_30517() + ": " + key));
    }


    default class_5321<T> key(class_2960 id) {
        return class_5321.method_29179(method_30517(), id);
    }

    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {  // register
        registry.add(registry.key(id), value);
        return value;
    }

    static <V, T extends V> T method_39197(class_2378<V> registry, class_5321<V> key, T value) {  // register
        registry.add(key, value);
        return value;
    }

    static <T> class_6880.class_6883<T> method_47985(class_2378<T> registry, class_2960 id, T value) {  // registerReference
        return registry.add(registry.key(id), value);
    }

}
