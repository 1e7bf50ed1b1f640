// Stand-in for Minecraft's Targeter (host): plain, only what this mod uses.
package net.minecraft;

public interface class_8152 {
    class_1309 method_5968();  // getTarget
}
