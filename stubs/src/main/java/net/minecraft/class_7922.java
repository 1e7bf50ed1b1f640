// Stand-in for Minecraft's DefaultedRegistry (host): plain, only what this mod uses.
package net.minecraft;

/** A registry with a default id whose value stands for missing ids. */
public interface class_7922<T> extends class_2378<T> {
    class_2960 method_10137();  // getDefaultId
}
