// Stand-in for Minecraft's JumpControl (host): plain, only what this mod uses.
package net.minecraft;

public class class_1334 {
    private final class_1308 entity;
    protected boolean active;

    public class_1334(class_1308 entity) { this.entity = entity; }

    public void method_6233() { active = true; }  // setActive

    /** Hands the wish to jump to the entity for this tick. */
    public void method_6234() {  // tick
        entity.method_6100(active);
        active = false;
    }
}
