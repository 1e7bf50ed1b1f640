// Stand-in for Minecraft's Arm (host): plain, only what this mod uses.
package net.minecraft;

public enum class_1306 {
    field_6182, field_6183;  // LEFT, RIGHT

    public class_1306 method_5928() { return this == field_6182 ? field_6183 : field_6182; }  // getOpposite
}
