// Stand-in for Minecraft's AbstractTexture (host): plain, only what this mod uses.
package net.minecraft;

import com.mojang.blaze3d.platform.GlStateManager;

public abstract class class_1044 implements AutoCloseable {
    /** The texture bound last (its pixels are read back from here). */
    public static class_1044 bound;
    protected int field_5204 = -1;  // glId

    public int method_4624() {  // getGlId
        if (field_5204 == -1) field_5204 = GlStateManager._genTexture();
        return field_5204;
    }

    public void method_23207() {  // bindTexture
        GlStateManager._bindTexture(method_4624());
        bound = this;
    }

    @Override
    public void close() {}
}
