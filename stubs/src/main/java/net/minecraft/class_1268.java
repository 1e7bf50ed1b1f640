// Stand-in for Minecraft's Hand (host): plain, only what this mod uses.
package net.minecraft;

public enum class_1268 {
    field_5808,  // MAIN_HAND
    field_5810;  // OFF_HAND
}
