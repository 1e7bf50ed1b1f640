// Stand-in for Minecraft's VertexFormats (host): plain, only what this mod uses.
package net.minecraft;

public class class_290 {
    public static final class_293 field_1580 = new class_293("POSITION_COLOR_TEXTURE_OVERLAY_LIGHT_NORMAL");
    public static final class_293 field_1585 = new class_293("POSITION_TEXTURE");
    public static final class_293 field_29337 = new class_293("LINES");
    public static final class_293 field_1576 = new class_293("POSITION_COLOR");
}
