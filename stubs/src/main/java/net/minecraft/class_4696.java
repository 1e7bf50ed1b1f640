// Stand-in for Minecraft's RenderLayers (host): plain, only what this mod uses.
package net.minecraft;

public class class_4696 {
    private static final class_2960 BLOCKS = class_2960.method_60655("minecraft", "textures/atlas/blocks.png");

    /** Blocks drawn like entities: cutout on the block atlas, translucent when drawn direct. */
    public static class_1921 method_23683(class_2680 state, boolean direct) {  // getEntityBlockLayer
        return direct ? class_1921.method_23580(BLOCKS) : class_1921.method_23576(BLOCKS);
    }
}
