// Stand-in for Minecraft's EntityModelLoader (host): plain, only what this mod uses.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Builds a fresh part tree for a layer: player (wide/slim), armour, else a plain biped. */
public class class_5599 {
    public class_630 method_32072(class_5601 layer) {  // getModelPart
        if (layer.equals(class_5602.field_27579)) return biped(0.5F, 32);
        if (layer.equals(class_5602.field_27580)) return biped(1.0F, 32);
        if (layer.equals(class_5602.field_27581)) return player(true);
        if (layer.equals(class_5602.field_27577)) return player(false);
        // Any other layer gets a plain biped with grow 0 and texture height 64 in this stub,
        // unlike Minecraft's loader, which throws IllegalArgumentException for a layer it has no
        // model for.
        return biped(0.0F, 64);
    }

    private static class_630 part(int u, int v, float x, float y, float z, float sx, float sy, float sz, float grow,
                                  int texHeight, float px, float py, float pz) {
        class_630 p = new class_630(List.of(new class_630.class_628(u, v, x, y, z, sx, sy, sz, grow, 64, texHeight)), Map.of());
        p.field_3657 = px; p.field_3656 = py; p.field_3655 = pz;
        return p;
    }

    private static Map<String, class_630> bipedParts(float g, int th) {
        Map<String, class_630> parts = new LinkedHashMap<>();
        parts.put("head", part(0, 0, -4, -8, -4, 8, 8, 8, g, th, 0, 0, 0));
        parts.put("hat", part(32, 0, -4, -8, -4, 8, 8, 8, g + 0.5F, th, 0, 0, 0));
        parts.put("body", part(16, 16, -4, 0, -2, 8, 12, 4, g, th, 0, 0, 0));
        parts.put("right_arm", part(40, 16, -3, -2, -2, 4, 12, 4, g, th, -5, 2, 0));
        parts.put("left_arm", part(40, 16, -1, -2, -2, 4, 12, 4, g, th, 5, 2, 0));
        parts.put("right_leg", part(0, 16, -2, 0, -2, 4, 12, 4, g, th, -1.9F, 12, 0));
        parts.put("left_leg", part(0, 16, -2, 0, -2, 4, 12, 4, g, th, 1.9F, 12, 0));
        return parts;
    }

    private static class_630 biped(float grow, int texHeight) { return new class_630(List.of(), bipedParts(grow, texHeight)); }

    private static class_630 player(boolean slim) {
        Map<String, class_630> parts = bipedParts(0, 64);
        float w = slim ? 3 : 4, ax = slim ? -2 : -3, py = slim ? 2.5F : 2;
        parts.put("right_arm", part(40, 16, ax, -2, -2, w, 12, 4, 0, 64, -5, py, 0));
        parts.put("left_arm", part(32, 48, -1, -2, -2, w, 12, 4, 0, 64, 5, py, 0));
        parts.put("right_sleeve", part(40, 32, ax, -2, -2, w, 12, 4, 0.25F, 64, -5, py, 0));
        parts.put("left_sleeve", part(48, 48, -1, -2, -2, w, 12, 4, 0.25F, 64, 5, py, 0));
        parts.put("left_leg", part(16, 48, -2, 0, -2, 4, 12, 4, 0, 64, 1.9F, 12, 0));
        parts.put("right_pants", part(0, 32, -2, 0, -2, 4, 12, 4, 0.25F, 64, -1.9F, 12, 0));
        parts.put("left_pants", part(0, 48, -2, 0, -2, 4, 12, 4, 0.25F, 64, 1.9F, 12, 0));
        parts.put("jacket", part(16, 32, -4, 0, -2, 8, 12, 4, 0.25F, 64, 0, 0, 0));
        return new class_630(List.of(), parts);
    }
}
