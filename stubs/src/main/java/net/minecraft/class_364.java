// Stand-in for Minecraft's Element (host): plain, only what this mod uses.
package net.minecraft;

public interface class_364 {
    default boolean method_25402(double mouseX, double mouseY, int button) { return false; }  // mouseClicked
    default boolean method_25401(double mouseX, double mouseY, double horizontal, double vertical) { return false; }  // mouseScrolled
}
