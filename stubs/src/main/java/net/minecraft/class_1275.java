// Stand-in for Minecraft's Nameable (host): plain, only what this mod uses.
package net.minecraft;

public interface class_1275 {
    class_2561 method_5477();  // getName
    boolean method_16914();  // hasCustomName
}
