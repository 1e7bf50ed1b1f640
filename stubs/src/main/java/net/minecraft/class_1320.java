// Stand-in for Minecraft's EntityAttribute (host): plain, only what this mod uses.
package net.minecraft;

/** An attribute: its default value and the range its computed value is clamped to. */
public class class_1320 {
    private final String translationKey;
    private final double fallback;
    private final double min;
    private final double max;

    public class_1320(String translationKey, double fallback, double min, double max) {
        this.translationKey = translationKey;
        this.fallback = fallback;
        this.min = min;
        this.max = max;
    }

    public double method_6188() { return fallback; }  // getDefaultValue
    public double method_6165(double value) { return Double.isNaN(value) ? min : Math.max(min, Math.min(max, value)); }  // clamp
}
