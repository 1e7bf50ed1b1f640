// Stand-in for Minecraft's SynchronousResourceReloader (host): plain, only what this mod uses.
package net.minecraft;

/** Runs again whenever resources are reloaded. */
public interface class_4013 {
    void method_14491(class_3300 manager);  // reload
}
