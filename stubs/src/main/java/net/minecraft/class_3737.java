// Stand-in for Minecraft's Waterloggable (host): plain, only what this mod uses.
package net.minecraft;

public interface class_3737 {
}
