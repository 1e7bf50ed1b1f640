// Stand-in for Minecraft's Explosion (host): plain, only what this mod uses.
package net.minecraft;

public class class_1927 {
    private final class_1937 world;
    private final class_1297 entity;
    private final double x, y, z;
    private final float power;

    public class_1927(class_1937 world, class_1297 entity, double x, double y, double z, float power) {
        this.world = world; this.entity = entity; this.x = x; this.y = y; this.z = z; this.power = power;
    }

    public class_1297 method_46406() { return entity; }  // getEntity
    public class_243 method_55109() { return new class_243(x, y, z); }  // getPosition
    public float method_55107() { return power; }  // getPower
}
