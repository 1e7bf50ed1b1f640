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

    /** Host: the blast hurts and pushes away every entity within twice the power, except those immune to it. */
    public void damageEntities() {
        class_243 center = method_55109();
        double reach = power * 2.0;
        class_1282 source = world.method_48963().method_48797(class_8111.field_42332, entity, entity);
        for (class_1297 e : world.method_8390(class_1297.class, new class_238(center, center).method_1014(reach), e -> true)) {
            class_243 away = e.method_19538().method_1020(center);
            double impact = 1.0 - away.method_1033() / reach;
            if (impact <= 0.0 || e.method_5659(this)) continue;
            e.method_5643(source, (float) ((impact * impact + impact) * 3.5 * reach + 1.0));
            if (away.method_1033() > 1.0E-4) e.method_18799(e.method_18798().method_1019(away.method_1029().method_1021(impact)));
        }
    }
}
