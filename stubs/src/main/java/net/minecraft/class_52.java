// Stand-in for Minecraft's LootTable (host): plain, only what this mod uses.
package net.minecraft;

/** A loot table; the stand-in's tables drop nothing. */
public class class_52 {
}
