// Stand-in for Minecraft's MapColor (host): plain, only what this mod uses.
package net.minecraft;

public class class_3620 {
    public static final class_3620 field_16008 = new class_3620(0, 0);  // CLEAR
    public static final class_3620 field_16023 = new class_3620(11, 0x707070);  // STONE_GRAY
    public static final class_3620 field_15977 = new class_3620(12, 0x4040FF);  // WATER_BLUE
    public static final class_3620 field_16000 = new class_3620(10, 0x976D4D);  // DIRT_BROWN
    public static final class_3620 field_15996 = new class_3620(13, 0x8F7748);  // OAK_TAN
    public static final class_3620 field_15999 = new class_3620(4, 0xFF0000);  // BRIGHT_RED
    public static final class_3620 field_15983 = new class_3620(31, 0x5CDBD5);  // DIAMOND_BLUE
    public static final class_3620 field_16014 = new class_3620(24, 0x7F3FB2);  // PURPLE
    public final int id, color;

    private class_3620(int id, int color) { this.id = id; this.color = color; }
}
