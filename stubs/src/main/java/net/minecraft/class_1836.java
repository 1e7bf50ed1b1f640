// Stand-in for Minecraft's TooltipType (host): plain, only what this mod uses.
package net.minecraft;

/** Whether a tooltip is the basic or the advanced (F3+H) one. */
public interface class_1836 {
    boolean method_8035();  // isAdvanced

    class_1836 field_41070 = () -> false;  // BASIC
    class_1836 field_41071 = () -> true;  // ADVANCED
}
