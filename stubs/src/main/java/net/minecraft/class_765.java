// Stand-in for Minecraft's LightmapTextureManager (host): plain, only what this mod uses.
package net.minecraft;

public class class_765 {
    public static final int field_32767 = method_23687(15, 15);  // MAX_LIGHT_COORDINATE

    public static int method_23687(int block, int sky) { return block << 4 | sky << 20; }  // pack
    public static int method_24186(int light) { return (light & 0xFFFF) >> 4; }  // getBlockLightCoordinates
    public static int method_24187(int light) { return light >> 20 & 0xFFFF; }  // getSkyLightCoordinates
}
