// Stand-in for Minecraft's Inventory (host): plain, only what this mod uses.
package net.minecraft;

/** Numbered slots of stacks. */
public interface class_1263 {
    int method_5439();  // size
    class_1799 method_5438(int slot);  // getStack
    void method_5447(int slot, class_1799 stack);  // setStack
}
