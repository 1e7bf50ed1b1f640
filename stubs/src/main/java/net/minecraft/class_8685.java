// Stand-in for Minecraft's SkinTextures (host): plain, only what this mod uses.
package net.minecraft;

public record class_8685(class_2960 comp_1626, class_8685.class_7920 comp_1629) {  // texture, model

    public static enum class_7920 {
        field_41122,  // SLIM
        field_41123;  // WIDE
    }
}
