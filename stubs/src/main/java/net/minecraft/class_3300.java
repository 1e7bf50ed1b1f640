// Stand-in for Minecraft's ResourceManager (host): plain, only what this mod uses.
package net.minecraft;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;
import java.util.Optional;
import javax.imageio.ImageIO;

/**
 * Resources by id; the host's manager reads <type dir>/<namespace>/<path> from the classpath. The stand-in holds
 * no vanilla art: a minecraft .png it lacks reads as a blank, opaque placeholder image.
 */
public interface class_3300 extends class_5912 {
    static class_3300 classpath(class_3264 type) {
        return id -> {
            URL url = class_3300.class.getClassLoader()
                    .getResource(type.method_14413() + "/" + id.method_12836() + "/" + id.method_12832());
            if (url != null) return Optional.of(new class_3298(url::openStream));
            boolean vanillaArt = id.method_12836().equals("minecraft") && id.method_12832().endsWith(".png");
            return vanillaArt ? Optional.of(new class_3298(class_3300::placeholder)) : Optional.empty();
        };
    }

    /** A 64 x 64 PNG, opaque white. */
    private static InputStream placeholder() throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
        int[] white = new int[64 * 64];
        Arrays.fill(white, 0xFFFFFFFF);
        image.setRGB(0, 0, 64, 64, white, 0, 64);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new ByteArrayInputStream(png.toByteArray());
    }
}
