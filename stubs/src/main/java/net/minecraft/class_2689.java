// Stand-in for Minecraft's StateManager (host): plain, only what this mod uses. Every combination of values is one state.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class class_2689<O, S> {
    private final O owner;
    private final List<class_2769<?>> properties;
    private final class_2691<O, S> factory;
    /**
     * States are made only when first asked for and then cached, unlike Minecraft, which builds
     * every combination of values when the manager is built.
     */
    private final Map<Map<class_2769<?>, Comparable<?>>, S> states = new HashMap<>();
    private final S first;

    private class_2689(O owner, List<class_2769<?>> properties, class_2691<O, S> factory) {
        this.owner = owner; this.properties = List.copyOf(properties); this.factory = factory;
        Map<class_2769<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (class_2769<?> p : properties) values.put(p, p.method_11898().get(0));
        this.first = state(values);
    }

    /** The interned state with exactly these property values. */
    @SuppressWarnings("unchecked")
    S state(Map<class_2769<?>, Comparable<?>> values) {
        Map<class_2769<?>, Comparable<?>> key = Map.copyOf(values);
        return states.computeIfAbsent(key, k -> {
            S s = factory.create(owner, k);
            ((class_2688<O, S>) s).manager = this;
            return s;
        });
    }

    public S method_11664() { return first; }  // getDefaultState

    @FunctionalInterface
    public interface class_2691<O, S> {  // Factory
        S create(O owner, Map<class_2769<?>, Comparable<?>> entries);
    }

    public static class class_2690<O, S> {  // Builder
        private final O owner;
        private final List<class_2769<?>> properties = new ArrayList<>();

        public class_2690(O owner) { this.owner = owner; }

        public class_2689.class_2690<O, S> method_11667(class_2769<?>... props) {  // add
            for (class_2769<?> p : props) {
                // Only duplicate names are checked here; Minecraft also rejects invalid property
                // names and properties with fewer than two values.
                if (properties.stream().anyMatch(q -> q.method_11899().equals(p.method_11899()))) throw new IllegalArgumentException("Duplicate property " + p);
                properties.add(p);
            }
            return this;
        }

        public class_2689<O, S> method_11668(class_2691<O, S> factory) { return new class_2689<>(owner, properties, factory); }  // build
    }
}
