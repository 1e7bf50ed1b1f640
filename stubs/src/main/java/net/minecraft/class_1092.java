// Stand-in for Minecraft's BakedModelManager (host): plain, only what this mod uses.
package net.minecraft;

/** Nothing is baked here; block models come from class_776. */
public class class_1092 {
}
