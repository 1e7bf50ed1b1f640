// Stand-in for Minecraft's Leashable (host): plain, only what this mod uses.
package net.minecraft;

public interface class_9817 {
    boolean method_60953();  // isLeashed
}
