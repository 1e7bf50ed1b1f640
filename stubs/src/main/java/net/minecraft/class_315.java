// Stand-in for Minecraft's GameOptions (host): plain, only what this mod uses.
package net.minecraft;

/** The camera perspective and which movement keys are held. */
public class class_315 {
    private class_5498 perspective = class_5498.field_26664;
    public boolean forwardKey, backKey, leftKey, rightKey, jumpKey, sneakKey;

    public class_5498 method_31044() { return perspective; }  // getPerspective
    public void method_31043(class_5498 perspective) { this.perspective = perspective; }  // setPerspective
}
