// Stand-in for Minecraft's DyeColor (host): plain, only what this mod uses.
package net.minecraft;

public enum class_1767 {
    field_7952("white", 0xF9FFFE);  // WHITE

    private final String name;
    private final int color;

    class_1767(String name, int color) { this.name = name; this.color = color; }

}
