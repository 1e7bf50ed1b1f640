// Stand-in for Minecraft's CrossbowUser (host): plain, only what this mod uses.
package net.minecraft;

public interface class_3745 {
    class_1309 method_5968();  // getTarget
}
