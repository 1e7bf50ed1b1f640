// Stand-in for Minecraft's IntProperty (host): plain, only what this mod uses.
package net.minecraft;

import java.util.stream.IntStream;

public class class_2758 extends class_2769<Integer> {
    protected class_2758(String name, int min, int max) { super(name, Integer.class, IntStream.rangeClosed(min, max).boxed().toList()); }

    public static class_2758 method_11867(String name, int min, int max) {  // of
        if (min < 0 || max <= min) throw new IllegalArgumentException("Bad range for " + name + ": " + min + ".." + max);
        return new class_2758(name, min, max);
    }
}
