// Stand-in for Minecraft's ItemConvertible (host): plain, only what this mod uses.
package net.minecraft;

/** Anything that stands for an item. */
public interface class_1935 {
    class_1792 method_8389();  // asItem
}
