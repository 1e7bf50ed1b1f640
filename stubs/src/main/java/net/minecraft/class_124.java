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

}
