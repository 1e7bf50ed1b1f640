// Stand-in for Minecraft's Packet (host): plain, only what this mod uses.
package net.minecraft;

/** A network message for a listener of type T; the stand-in's packets are plain data. */
public interface class_2596<T extends class_2602> {
}
