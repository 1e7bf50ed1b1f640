// Stand-in for Minecraft's MathHelper (host): plain, only what this mod uses.
package net.minecraft;

public class class_3532 {

    public static float method_15374(float a) { return (float) Math.sin(a); }  // sin
    public static float method_15362(float a) { return (float) Math.cos(a); }  // cos
    public static float method_15355(float v) { return (float) Math.sqrt(v); }  // sqrt
    public static double method_15349(double y, double x) { return Math.atan2(y, x); }  // atan2
    public static int method_15375(float v) { return (int) Math.floor(v); }  // floor
    public static int method_15357(double v) { return (int) Math.floor(v); }  // floor
    public static int method_15386(float v) { return (int) Math.ceil(v); }  // ceil
    public static int method_15340(int v, int min, int max) { return Math.min(Math.max(v, min), max); }  // clamp
    public static float method_15363(float v, float min, float max) { return v < min ? min : Math.min(v, max); }  // clamp
    public static double method_15350(double v, double min, double max) { return v < min ? min : Math.min(v, max); }  // clamp
    public static float method_16439(float delta, float start, float end) { return start + delta * (end - start); }  // lerp
    public static double method_16436(double delta, double start, double end) { return start + delta * (end - start); }  // lerp
    public static int method_17822(double v) { return v == 0 ? 0 : v > 0 ? 1 : -1; }  // sign
    /** The angle mapped into [-180, 180). */
    public static float method_15393(float deg) {  // wrapDegrees
        float w = deg % 360.0F;
        if (w >= 180.0F) w -= 360.0F;
        if (w < -180.0F) w += 360.0F;
        return w;
    }
    /** The shortest turn from a to b, in degrees. */
    public static float method_15381(float a, float b) { return method_15393(b - a); }  // subtractAngles
    /** A well-mixed 64-bit hash of a block position. */
    public static long method_15371(int x, int y, int z) {  // hashCode
        long h = x * 0x9E3779B97F4A7C15L ^ y * 0xC2B2AE3D27D4EB4FL ^ z * 0x165667B19E3779F9L;
        h = (h ^ (h >>> 30)) * 0xBF58476D1CE4E5B9L;
        h = (h ^ (h >>> 27)) * 0x94D049BB133111EBL;
        return h ^ (h >>> 31);
    }
}
