// Stand-in for Minecraft's Util (host): plain, only what this mod uses.
package net.minecraft;

public class class_156 {
    public static final java.util.UUID field_25140 = new java.util.UUID(0L, 0L);  // NIL_UUID

    public static long method_658() { return System.nanoTime() / 1_000_000L; }  // getMeasuringTimeMs
}
