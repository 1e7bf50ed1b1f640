// Stand-in for Minecraft's Formatting (host): plain, only what this mod uses.
package net.minecraft;

/** Text formattings; a colour carries its RGB value. */
public enum class_124 {
    field_1080("GRAY", 0xAAAAAA);  // GRAY

    private final String name;
    private final Integer color;

    class_124(String name, Integer color) {
        this.name = name;
        this.color = color;
    }

    public Integer method_532() { return color; }  // getColorValue
    public boolean method_543() { return color != null; }  // isColor
    public String method_537() { return name.toLowerCase(java.util.Locale.ROOT); }  // getName
}
