// Stand-in for Minecraft's StringVisitable (host): plain, only what this mod uses.
package net.minecraft;

/** Something that reads as a plain string. */
public interface class_5348 {
    String getString();
}
