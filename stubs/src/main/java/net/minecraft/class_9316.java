// Stand-in for Minecraft's PathContext (host): plain, only what this mod uses.
package net.minecraft;

public class class_9316 {
    private final class_1941 world;
    private final class_1308 entity;

    public class_9316(class_1941 world, class_1308 entity) { this.world = world; this.entity = entity; }

    public class_1941 method_57621() { return world; }  // getWorld
    public class_1308 getEntity() { return entity; }
}
