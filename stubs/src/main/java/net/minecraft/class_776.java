// Stand-in for Minecraft's BlockRenderManager (host): plain, only what this mod uses.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Plain block models: amethyst buds and clusters are two crossed quads (both faces) of a height by their size,
 * on no side; every other block is a full cube with one quad per side.
 */
public class class_776 {
    public class_1087 method_3349(class_2680 state) {  // getModel
        class_2248 block = state.method_26204();
        float height = block == class_2246.field_27161 ? 7 / 16F : block == class_2246.field_27162 ? 5 / 16F
                : block == class_2246.field_27163 ? 4 / 16F : block == class_2246.field_27164 ? 3 / 16F : 0;
        return height > 0 ? cross(height) : CUBE;
    }

    private record Plain(List<class_777> unsided, Map<class_2350, List<class_777>> sided) implements class_1087 {
        @Override
        public List<class_777> method_4707(class_2680 state, class_2350 face, class_5819 random) {
            return face == null ? unsided : sided.getOrDefault(face, List.of());
        }
    }

    private static final float[] UV = {0, 0, 0, 1, 1, 1, 1, 0};

    private static class_1087 cross(float h) {
        List<class_777> quads = new ArrayList<>();
        float[][] planes = {{0, 0, 1, 1}, {0, 1, 1, 0}};
        for (float[] p : planes) {
            quads.add(new class_777(new float[] {p[0], h, p[1], p[0], 0, p[1], p[2], 0, p[3], p[2], h, p[3]}, UV, null));
            quads.add(new class_777(new float[] {p[2], h, p[3], p[2], 0, p[3], p[0], 0, p[1], p[0], h, p[1]}, UV, null));
        }
        return new Plain(quads, Map.of());
    }

    private static final class_1087 CUBE = cube();

    private static class_1087 cube() {
        Map<class_2350, List<class_777>> sided = new java.util.HashMap<>();
        for (class_2350 side : class_2350.values()) {
            int[] n = class_777.normal(side);
            float[] xyz = new float[12];
            // four corners of the unit square on the plane facing n, walked around the face
            float[][] square = {{0, 0}, {0, 1}, {1, 1}, {1, 0}};
            int a = n[0] != 0 ? 1 : 0, b = n[2] != 0 ? 1 : 2, axis = n[0] != 0 ? 0 : n[1] != 0 ? 1 : 2;
            for (int i = 0; i < 4; i++) {
                xyz[i * 3 + axis] = n[axis] > 0 ? 1 : 0;
                xyz[i * 3 + a] = square[i][0];
                xyz[i * 3 + b] = square[i][1];
            }
            sided.put(side, List.of(new class_777(xyz, UV, side)));
        }
        return new Plain(List.of(), sided);
    }
}
