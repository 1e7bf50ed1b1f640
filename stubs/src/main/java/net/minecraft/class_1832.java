// Stand-in for Minecraft's ToolMaterial (host): plain, only what this mod uses.
package net.minecraft;

/** What a tool is made of. */
public interface class_1832 {
    float method_8028();  // getAttackDamage
    float method_8027();  // getMiningSpeedMultiplier
    int method_8025();  // getDurability
}
