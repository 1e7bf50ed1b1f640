// Stand-in for Minecraft's HeightLimitView (host): plain, only what this mod uses.
package net.minecraft;

public interface class_5539 {
    int method_31605();  // getHeight
    int method_31607();  // getBottomY

    default int method_31600() { return method_31607() + method_31605(); }  // getTopY
    default boolean method_31606(class_2338 pos) { return pos.method_10264() < method_31607() || pos.method_10264() >= method_31600(); }  // isOutOfHeightLimit
}
