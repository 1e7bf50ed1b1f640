// Stand-in for Minecraft's ShapeContext (host): plain, only what this mod uses.
package net.minecraft;

public interface class_3726 {
    /** The context without an entity. */
    static class_3726 method_16194() { return class_3727.field_17593; }  // absent
    static class_3726 method_16195(class_1297 entity) { return new class_3727(entity); }  // of
}
