// Stand-in for Minecraft's SimpleRegistry (host): plain, only what this mod uses.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Function;

/** A registry as maps: key -> holder, value -> holder, plus raw ids in registration order. */
public class class_2370<T> implements class_2378<T> {
    private final class_5321<? extends class_2378<T>> key;
    private final Map<class_5321<T>, class_6880.class_6883<T>> byKey = new LinkedHashMap<>();
    private final Map<T, class_6880.class_6883<T>> byValue = new IdentityHashMap<>();
    private final Map<class_2960, class_6880.class_6883<T>> byId = new HashMap<>();
    private final List<T> byRawId = new ArrayList<>();
    /** Host: where set, a missing id is looked up once more through this (e.g. data JSON), null if none. */
    private Function<class_2960, T> loader;

    public class_2370(class_5321<? extends class_2378<T>> key) {
        this.key = key;
    }

    public class_2370<T> loader(Function<class_2960, T> loader) {
        this.loader = loader;
        return this;
    }

    @Override public class_5321<? extends class_2378<T>> method_30517() { return key; }

    /**
     * Nothing here ever freezes the registry, so adding succeeds whenever key and value are both
     * new, whereas Minecraft's SimpleRegistry throws once it is frozen.
     */
    @Override
    public class_6880.class_6883<T> add(class_5321<T> entryKey, T value) {
        if (byKey.containsKey(entryKey)) throw new IllegalStateException("Adding duplicate key '" + entryKey + "' to registry");
        if (byValue.containsKey(value)) throw new IllegalStateException("Adding duplicate value '" + value + "' to registry");
        class_6880.class_6883<T> entry = new class_6880.class_6883<>(entryKey, value);
        byKey.put(entryKey, entry);
        byValue.put(value, entry);
        byId.put(entryKey.method_29177(), entry);
        byRawId.add(value);
        return entry;
    }

    @Override
    public Optional<class_6880.class_6883<T>> method_40264(class_5321<T> entryKey) {
        class_6880.class_6883<T> entry = byKey.get(entryKey);
        // When a loader is set, a key that is not found is passed to it once, and a non-null
        // result is registered before it is returned; Minecraft's SimpleRegistry has no such
        // lookup-time loading.
        if (entry == null && loader != null) {
            T loaded = loader.apply(entryKey.method_29177());
            if (loaded != null) entry = add(entryKey, loaded);
        }
        return Optional.ofNullable(entry);
    }

    @Override public Optional<class_6880.class_6883<T>> entryOfValue(T value) { return Optional.ofNullable(byValue.get(value)); }
    @Override public Set<class_2960> method_10235() { return byId.keySet(); }
    @Override public Iterator<T> iterator() { return byRawId.iterator(); }


    @Override public String toString() { return "Registry[" + key.method_29177() + "]"; }
}
