// Stand-in for Minecraft's OrderedText (host): plain, only what this mod uses.
package net.minecraft;

/** A line of text ready to draw; the stand-in's lines carry their string in toString(). */
public interface class_5481 {
}
