// Stand-in for Minecraft's NavigationType (host): plain, only what this mod uses.
package net.minecraft;

public enum class_10 {
    field_50, field_48, field_51;  // LAND, WATER, AIR
}
