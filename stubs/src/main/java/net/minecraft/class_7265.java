// Stand-in for Minecraft's class_7265 (host): plain, only what this mod uses.
package net.minecraft;

public class class_7265 {
    public class_238 method_5829() { return null; }  // getBoundingBox
}
