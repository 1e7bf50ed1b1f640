// Stand-in for Minecraft's Frustum (host): plain, only what this mod uses.
package net.minecraft;

/** Sees everything. */
public class class_4604 {
}
