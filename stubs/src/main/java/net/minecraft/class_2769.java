// Stand-in for Minecraft's Property (host): plain, only what this mod uses.
package net.minecraft;

import java.util.List;

public abstract class class_2769<T extends Comparable<T>> {
    private final String name;
    private final Class<T> type;
    private final List<T> values;

    protected class_2769(String name, Class<T> type, List<T> values) { this.name = name; this.type = type; this.values = List.copyOf(values); }

    public String method_11899() { return name; }  // getName
    public List<T> method_11898() { return values; }  // getValues
    @Override public String toString() { return name; }
}
