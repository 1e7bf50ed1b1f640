// Stand-in for Minecraft's ClientPlayPacketListener (host): plain, only what this mod uses.
package net.minecraft;

/** The client side of the play connection. */
public interface class_2602 {
}
