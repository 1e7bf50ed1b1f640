// Stand-in for Minecraft's InstantStatusEffect (host): plain, only what this mod uses.
package net.minecraft;

/** An effect that acts once, through applyInstantEffect, instead of lasting. */
public class class_1289 extends class_1291 {
    protected class_1289(class_4081 category, int color) { super(category, color); }

    @Override
    public boolean method_5561() { return true; }  // isInstant
}
