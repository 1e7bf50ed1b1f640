// Stand-in for Minecraft's Input (host): plain, only what this mod uses.
package net.minecraft;

public class class_744 {
    public float field_3907;  // movementSideways
    public float field_3905;  // movementForward
    public boolean field_3910;  // pressingForward
    public boolean field_3909;  // pressingBack
    public boolean field_3908;  // pressingLeft
    public boolean field_3906;  // pressingRight
    public boolean field_3904;  // jumping
    public boolean field_3903;  // sneaking

    public void method_3129(boolean slowDown, float slowDownFactor) {}  // tick
}
