// Stand-in for Minecraft's StatusEffectCategory (host): plain, only what this mod uses.
package net.minecraft;

public enum class_4081 {
    field_18271,  // BENEFICIAL
    field_18272,  // HARMFUL
    field_18273;  // NEUTRAL
}
