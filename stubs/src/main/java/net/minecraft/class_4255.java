// Stand-in for Minecraft's LongDoorInteractGoal (host): plain, only what this mod uses.
package net.minecraft;

/** Plain: the stand-in world has no doors, so there is never a door to open on the way. */
public class class_4255 extends class_1352 {
    public class_4255(class_1308 mob, boolean delayedClose) { }

    @Override
    public boolean method_6264() { return false; }
}
