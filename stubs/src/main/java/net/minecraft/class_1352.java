// Stand-in for Minecraft's Goal (host): plain, only what this mod uses.
package net.minecraft;

import java.util.EnumSet;

public abstract class class_1352 {
    private final EnumSet<class_4134> controls = EnumSet.noneOf(class_4134.class);

    public abstract boolean method_6264();  // canStart
    public boolean method_6266() { return method_6264(); }  // shouldContinue
    public boolean method_6267() { return true; }  // canStop
    public void method_6269() { }  // start
    public void method_6270() { }  // stop
    public void method_6268() { }  // tick
    /** Goals that do not run every tick are ticked every other tick by the selector. */
    public boolean method_38846() { return false; }  // shouldRunEveryTick
    public int method_38847(int ticks) { return method_38846() ? ticks : (ticks + 1) / 2; }  // getTickCount
    public void method_6265(EnumSet<class_4134> controls) { this.controls.clear(); this.controls.addAll(controls); }  // setControls
    public EnumSet<class_4134> method_6271() { return controls; }  // getControls

    /** Goal.Control: MOVE, LOOK, JUMP, TARGET. */
    public static enum class_4134 {
        field_18405, field_18406, field_18407, field_18408;
    }
}
