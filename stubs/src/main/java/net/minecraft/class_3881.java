// Stand-in for Minecraft's ModelWithArms (host): plain, only what this mod uses.
package net.minecraft;

public interface class_3881 {
    void method_2803(class_1306 arm, class_4587 matrices);  // setArmAngle
}
