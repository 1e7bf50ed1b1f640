// Stand-in for Minecraft's SpawnGroup (host): plain, only what this mod uses.
package net.minecraft;

public enum class_1311 {
    field_6302,  // MONSTER
    field_6294,  // CREATURE
    field_17715;  // MISC
}
