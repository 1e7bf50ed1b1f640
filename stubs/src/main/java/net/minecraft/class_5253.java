// Stand-in for Minecraft's ColorHelper (host): plain, only what this mod uses.
package net.minecraft;

public class class_5253 {
    public static class class_5254 {  // Argb
        public static int method_27762(int argb) { return argb >>> 24; }  // getAlpha
        public static int method_27765(int argb) { return argb >> 16 & 0xFF; }  // getRed
        public static int method_27766(int argb) { return argb >> 8 & 0xFF; }  // getGreen
        public static int method_27767(int argb) { return argb & 0xFF; }  // getBlue
        public static int method_27764(int a, int r, int g, int b) { return (a & 0xFF) << 24 | (r & 0xFF) << 16 | (g & 0xFF) << 8 | b & 0xFF; }  // getArgb
        public static int method_57174(int argb) { return argb | 0xFF000000; }  // fullAlpha
    }
}
