// Stand-in for Minecraft's BakedQuad (host): plain, only what this mod uses.
package net.minecraft;

/** Four corners (x, y, z each) with their texture coordinates, facing one side. */
public class class_777 {
    final float[] xyz;
    final float[] uv;
    private final class_2350 face;

    public class_777(float[] xyz, float[] uv, class_2350 face) {
        this.xyz = xyz;
        this.uv = uv;
        this.face = face;
    }

    public class_2350 method_3358() { return face; }  // getFace

    /** The unit normal of a side: down, up, north, south, west, east. */
    static int[] normal(class_2350 side) {
        return switch (side == null ? "" : side.name()) {
            case "field_11033" -> new int[] {0, -1, 0};
            case "field_11043" -> new int[] {0, 0, -1};
            case "field_11035" -> new int[] {0, 0, 1};
            case "field_11039" -> new int[] {-1, 0, 0};
            case "field_11034" -> new int[] {1, 0, 0};
            default -> new int[] {0, 1, 0};
        };
    }
}
