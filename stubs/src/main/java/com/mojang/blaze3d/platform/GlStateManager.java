// Stand-in for blaze3d's GlStateManager: plain, no GL; remembers texture sizes so size queries answer.
package com.mojang.blaze3d.platform;

import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.Map;

public class GlStateManager {
    private static final Map<Integer, int[]> SIZES = new HashMap<>();
    private static int next = 1;
    private static int bound;

    public static int _genTexture() {
        return next++;
    }

    public static void _bindTexture(int id) {
        bound = id;
    }

    public static void _texImage2D(int target, int level, int internalFormat, int width, int height,
                                   int border, int format, int type, IntBuffer pixels) {
        if (level == 0) SIZES.put(bound, new int[] {width, height});
    }

    /** GL_TEXTURE_WIDTH (4096) / GL_TEXTURE_HEIGHT (4097) of the bound texture, 0 if none. */
    public static int _getTexLevelParameter(int target, int level, int pname) {
        int[] size = SIZES.get(bound);
        if (size == null || level != 0) return 0;
        return pname == 4096 ? size[0] : pname == 4097 ? size[1] : 0;
    }
}
