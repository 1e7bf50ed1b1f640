// Stand-in for Minecraft's ItemRenderer (host): plain, only what this mod uses.
package net.minecraft;

import java.util.List;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;

/**
 * Items are drawn by their model (class_1092, switched by its overrides): one flat quad per texture layer, tinted by
 * the item's colour provider for that layer; glinting items add a glint quad.
 */
public class class_918 {
    private final class_1092 models;

    public class_918(class_1092 models) { this.models = models; }

    public void method_23177(class_1309 entity, class_1799 stack, class_811 mode, boolean leftHanded, class_4587 m,
                             class_4597 vcp, class_1937 world, int light, int overlay, int seed) {  // renderItem
        draw(stack, m, vcp, light, overlay, world instanceof class_638 w ? w : null, entity, seed);
    }

    public void method_23179(class_1799 stack, class_811 mode, boolean leftHanded, class_4587 m, class_4597 vcp,
                             int light, int overlay) {  // renderItem
        draw(stack, m, vcp, light, overlay, null, null, 0);
    }

    private void draw(class_1799 stack, class_4587 m, class_4597 vcp, int light, int overlay, class_638 world, class_1309 entity, int seed) {
        if (stack.method_7960()) return;
        List<class_2960> layers = models.itemModel(stack, world, entity, seed).layers();
        class_326 tint = ColorProviderRegistry.ITEM.get(stack.method_7909());
        for (int i = 0; i < layers.size(); i++) {
            class_2960 layer = layers.get(i);
            class_2960 texture = class_2960.method_60655(layer.method_12836(), "textures/" + layer.method_12832() + ".png");
            int color = tint == null ? -1 : tint.getColor(stack, i) | 0xFF000000;
            quad(m, vcp.getBuffer(class_1921.method_29382(texture)), color, light, overlay);
        }
        if (stack.method_7958()) quad(m, vcp.getBuffer(class_1921.method_29707()), -1, light, overlay);
    }

    private static void quad(class_4587 m, class_4588 out, int color, int light, int overlay) {
        float[][] corners = {{0, 0}, {1, 0}, {1, 1}, {0, 1}};
        for (float[] c : corners)
            out.method_22918(m.method_23760().method_23761(), c[0] - 0.5F, c[1] - 0.5F, 0.0F).method_39415(color)
                    .method_22913(c[0], 1 - c[1]).method_22922(overlay).method_60803(light).method_60831(m.method_23760(), 0, 0, 1);
    }
}
