// Stand-in for Minecraft's KeyboardInput (host): plain, only what this mod uses.
package net.minecraft;

/** Reads the held movement keys of the options into the input each tick. */
public class class_743 extends class_744 {
    private final class_315 settings;

    public class_743(class_315 settings) { this.settings = settings; }

    @Override
    public void method_3129(boolean slowDown, float slowDownFactor) {  // tick
        field_3910 = settings.forwardKey;
        field_3909 = settings.backKey;
        field_3908 = settings.leftKey;
        field_3906 = settings.rightKey;
        field_3905 = (field_3910 ? 1.0F : 0.0F) - (field_3909 ? 1.0F : 0.0F);
        field_3907 = (field_3908 ? 1.0F : 0.0F) - (field_3906 ? 1.0F : 0.0F);
        field_3904 = settings.jumpKey;
        field_3903 = settings.sneakKey;
        if (slowDown) {
            field_3907 *= slowDownFactor;
            field_3905 *= slowDownFactor;
        }
    }
}
