// Stand-in for Minecraft's Position (host): plain, only what this mod uses.
package net.minecraft;

public interface class_2374 {
    double method_10216();  // getX
    double method_10214();  // getY
    double method_10215();  // getZ
}
