// Stand-in for Minecraft's Monster (host): plain, only what this mod uses.
package net.minecraft;

/** Marks hostile creatures. */
public interface class_1569 {
}
