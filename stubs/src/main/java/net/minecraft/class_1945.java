// Stand-in for Minecraft's ModifiableWorld (host): plain, only what this mod uses.
package net.minecraft;

public interface class_1945 {
    boolean method_8652(class_2338 pos, class_2680 state, int flags);  // setBlockState
    boolean method_8650(class_2338 pos, boolean move);  // removeBlock
    boolean method_8649(class_1297 entity);  // spawnEntity
}
