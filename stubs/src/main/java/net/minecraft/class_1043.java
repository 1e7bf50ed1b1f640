// Stand-in for Minecraft's NativeImageBackedTexture (host): plain, only what this mod uses.
package net.minecraft;

import com.mojang.blaze3d.platform.GlStateManager;

/** A texture holding its image; creating it uploads the image's size. */
public class class_1043 extends class_1044 {
    private class_1011 image;

    public class_1043(class_1011 image) {
        this.image = image;
        method_23207();
        GlStateManager._texImage2D(3553, 0, 6408, image.method_4307(), image.method_4323(), 0, 6408, 5121, null);
    }

    public class_1011 method_4525() { return image; }  // getImage

    @Override
    public void close() {
        if (image != null) image.close();
        image = null;
        if (bound == this) bound = null;
    }
}
