// Stand-in for Minecraft's ResourceFactory (host): plain, only what this mod uses.
package net.minecraft;

@FunctionalInterface
public interface class_5912 {
    java.util.Optional<class_3298> method_14486(class_2960 id);  // getResource
}
