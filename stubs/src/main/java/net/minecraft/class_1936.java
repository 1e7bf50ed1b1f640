// Stand-in for Minecraft's WorldAccess (host): plain, only what this mod uses.
package net.minecraft;

public interface class_1936 extends class_4538, class_1924, class_1945 {
    class_1267 method_8407();  // getDifficulty
    class_5819 method_8409();  // getRandom
    void method_39279(class_2338 pos, class_2248 block, int delay);  // scheduleBlockTick
    void method_39281(class_2338 pos, class_3611 fluid, int delay);  // scheduleFluidTick
}
