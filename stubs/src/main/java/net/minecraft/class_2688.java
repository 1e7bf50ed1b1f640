// Stand-in for Minecraft's State (host): plain, only what this mod uses. States are interned by their manager.
package net.minecraft;

import java.util.Map;

public class class_2688<O, S> {
    protected final O field_24739;  // owner
    private final Map<class_2769<?>, Comparable<?>> entries;
    class_2689<O, S> manager;

    protected class_2688(O owner, Map<class_2769<?>, Comparable<?>> entries) { this.field_24739 = owner; this.entries = Map.copyOf(entries); }


    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T method_11654(class_2769<T> p) {  // get
        Comparable<?> v = entries.get(p);
        if (v == null) throw new IllegalArgumentException("Cannot get property " + p + " as it does not exist in " + field_24739);
        return (T) v;
    }

    public <T extends Comparable<T>, V extends T> S method_11657(class_2769<T> p, V value) {  // with
        if (!entries.containsKey(p)) throw new IllegalArgumentException("Cannot set property " + p + " as it does not exist in " + field_24739);
        if (!p.method_11898().contains(value)) throw new IllegalArgumentException("Cannot set property " + p + " to " + value + " on " + field_24739);
        java.util.HashMap<class_2769<?>, Comparable<?>> next = new java.util.HashMap<>(entries);
        next.put(p, value);
        return manager.state(next);
    }

    /**
     * Prints the property map in braces, in no fixed order, unlike Minecraft, which lists
     * name=value pairs in square brackets after the owner.
     */
    @Override public String toString() { return field_24739 + (entries.isEmpty() ? "" : entries.toString()); }
}
