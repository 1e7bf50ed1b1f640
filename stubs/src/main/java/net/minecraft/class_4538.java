// Stand-in for Minecraft's WorldView (host): plain, only what this mod uses.
package net.minecraft;

public interface class_4538 extends class_1920, class_1941 {
    class_5455 method_30349();  // getRegistryManager

    /** The stand-in keeps the whole world loaded. */
    default boolean method_22340(class_2338 pos) { return true; }  // isChunkLoaded
}
