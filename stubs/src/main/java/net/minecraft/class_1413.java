// Stand-in for Minecraft's VisibilityCache (host): plain, only what this mod uses.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1413 {
    private final class_1308 owner;
    private final Map<class_1297, Boolean> seen = new HashMap<>();
    private int age = Integer.MIN_VALUE;

    public class_1413(class_1308 owner) { this.owner = owner; }

    /** Line of sight from the owner, remembered for the rest of the owner's tick. */
    public boolean method_6369(class_1297 entity) {  // canSee
        if (owner.field_6012 != age) method_6370();
        return seen.computeIfAbsent(entity, owner::method_6057);
    }

    public void method_6370() { seen.clear(); age = owner.field_6012; }  // clear
}
