// Stand-in for Minecraft's EntityShapeContext (host): plain, only what this mod uses.
package net.minecraft;

public class class_3727 implements class_3726 {
    static final class_3727 field_17593 = new class_3727(null);  // ABSENT
    private final class_1297 entity;

    protected class_3727(class_1297 entity) { this.entity = entity; }

    public class_1297 method_32480() { return entity; }  // getEntity
}
