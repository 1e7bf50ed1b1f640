// Stand-in for Minecraft's MovementType (host): plain, only what this mod uses.
package net.minecraft;

public enum class_1313 {
    field_6308,  // SELF
    field_6305;  // PLAYER
}
