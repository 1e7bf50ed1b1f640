// Stand-in for Minecraft's ItemColorProvider (host): plain, only what this mod uses.
package net.minecraft;

@FunctionalInterface
public interface class_326 {
    int getColor(class_1799 stack, int tintIndex);
}
