// Stand-in for Minecraft's ItemRenderer (host): plain, only what this mod uses.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;

/** Items are one flat quad with the item texture, tinted by the item's colour provider; glinting items add a glint quad. */
public class class_918 {
    public void method_23177(class_1309 entity, class_1799 stack, class_811 mode, boolean leftHanded, class_4587 m,
                             class_4597 vcp, class_1937 world, int light, int overlay, int seed) {  // renderItem
        method_23179(stack, mode, leftHanded, m, vcp, light, overlay);
    }

    public void method_23179(class_1799 stack, class_811 mode, boolean leftHanded, class_4587 m, class_4597 vcp,
                             int light, int overlay) {  // renderItem
        if (stack.method_7960()) return;
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        class_2960 texture = class_2960.method_60655(id.method_12836(), "textures/item/" + id.method_12832() + ".png");
        class_326 tint = ColorProviderRegistry.ITEM.get(stack.method_7909());
        int color = tint == null ? -1 : tint.getColor(stack, 0) | 0xFF000000;
        quad(m, vcp.getBuffer(class_1921.method_29382(texture)), color, light, overlay);
        if (stack.method_7958()) quad(m, vcp.getBuffer(class_1921.method_29707()), -1, light, overlay);
    }

    private static void quad(class_4587 m, class_4588 out, int color, int light, int overlay) {
        float[][] corners = {{0, 0}, {1, 0}, {1, 1}, {0, 1}};
        for (float[] c : corners)
            out.method_22918(m.method_23760().method_23761(), c[0] - 0.5F, c[1] - 0.5F, 0.0F).method_39415(color)
                    .method_22913(c[0], 1 - c[1]).method_22922(overlay).method_60803(light).method_60831(m.method_23760(), 0, 0, 1);
    }
}
