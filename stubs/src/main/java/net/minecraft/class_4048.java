// Stand-in for Minecraft's EntityDimensions (host): plain, only what this mod uses.
package net.minecraft;

/** Width, height and eye height of an entity; fixed ones do not scale. */
public record class_4048(float comp_2185, float comp_2186, float comp_2187, boolean comp_2189) {  // width, height, eyeHeight, fixed
    public static class_4048 method_18384(float width, float height) {  // changing
        return new class_4048(width, height, height * 0.85F, false);
    }

    public static class_4048 method_18385(float width, float height) {  // fixed
        return new class_4048(width, height, height * 0.85F, true);
    }

    public class_4048 method_55685(float eyeHeight) {  // withEyeHeight
        return new class_4048(comp_2185, comp_2186, eyeHeight, comp_2189);
    }

    public class_4048 method_18383(float ratio) {  // scaled
        return comp_2189 || ratio == 1.0F ? this
                : new class_4048(comp_2185 * ratio, comp_2186 * ratio, comp_2187 * ratio, false);
    }

    public class_238 method_30231(double x, double y, double z) {  // getBoxAt
        double h = comp_2185 / 2.0;
        return new class_238(x - h, y, z - h, x + h, y + comp_2186, z + h);
    }

    public class_238 method_30757(class_243 pos) {  // getBoxAt
        return method_30231(pos.field_1352, pos.field_1351, pos.field_1350);
    }
}
