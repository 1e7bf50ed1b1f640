// Stand-in for Minecraft's NativeImage (host): plain, only what this mod uses.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

/** An image as an int array; colours are ABGR as in the game. */
public class class_1011 implements AutoCloseable {
    private final int width;
    private final int height;
    private int[] pixels;

    public class_1011(int width, int height, boolean useStb) { this(class_1012.field_4997, width, height, useStb); }

    /**
     * format and useStb are ignored, and pixels live in a Java array, unlike the game, which
     * allocates native memory.
     */
    public class_1011(class_1011.class_1012 format, int width, int height, boolean useStb) {
        if (width <= 0 || height <= 0) throw new IllegalArgumentException("Invalid image size " + width + "x" + height);
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    public int method_4307() { return width; }  // getWidth
    public int method_4323() { return height; }  // getHeight

    private int index(int x, int y) {
        if (pixels == null) throw new IllegalStateException("Image is not allocated.");
        if (x < 0 || y < 0 || x >= width || y >= height)
            throw new IllegalArgumentException("(" + x + ", " + y + ") outside of image bounds (" + width + ", " + height + ")");
        return y * width + x;
    }

    public int method_4315(int x, int y) { return pixels[index(x, y)]; }  // getColor
    public void method_4305(int x, int y, int color) { pixels[index(x, y)] = color; }  // setColor

    /** Reads the texture bound last (see class_1044) into this image. */
    public void method_4327(int level, boolean removeAlpha) {  // loadFromTextureImage
        // level is ignored and pixels are copied from the last bound texture's own image, unlike
        // the game, which reads the bound texture back from the GPU.
        if (!(class_1044.bound instanceof class_1043 t) || t.method_4525() == null)
            throw new IllegalStateException("No image texture bound");
        class_1011 src = t.method_4525();
        for (int y = 0; y < height; y++)
            for (int x = 0; x < width; x++) {
                int c = x < src.width && y < src.height ? src.method_4315(x, y) : 0;
                method_4305(x, y, removeAlpha ? c | 0xFF000000 : c);
            }
    }

    /** Reads a PNG through javax.imageio. */
    public static class_1011 method_4310(class_1011.class_1012 format, InputStream in) throws IOException {  // read
        BufferedImage image = ImageIO.read(in);
        if (image == null) throw new IOException("Could not read image");
        class_1011 out = new class_1011(format, image.getWidth(), image.getHeight(), false);
        for (int y = 0; y < out.height; y++)
            for (int x = 0; x < out.width; x++) {
                int argb = image.getRGB(x, y);
                out.method_4305(x, y, argb & 0xFF00FF00 | (argb & 0xFF) << 16 | argb >> 16 & 0xFF);
            }
        return out;
    }

    @Override
    public void close() { pixels = null; }

    public boolean closed() { return pixels == null; }

    public static enum class_1012 {
        field_4997;  // RGBA
    }
}
