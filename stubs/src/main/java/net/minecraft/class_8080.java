// Stand-in for Minecraft's LimbAnimator (host): plain, only what this mod uses.
package net.minecraft;

/** Walking animation state: a swing speed that eases toward the movement, and the swing position. */
public class class_8080 {
    public float field_42109;  // prevSpeed
    public float field_42110;  // speed
    public float field_42111;  // pos

    public void method_48567(float speed) { field_42110 = speed; }  // setSpeed
    public float method_48566() { return field_42110; }  // getSpeed
    public float method_48569() { return field_42111; }  // getPos

    public void method_48568(float speed, float multiplier) {  // updateLimbs
        field_42109 = field_42110;
        field_42110 += (speed - field_42110) * multiplier;
        field_42111 += field_42110;
    }
}
