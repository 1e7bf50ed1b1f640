// Stand-in for Minecraft's BlockEntityRenderer (host): plain, only what this mod uses.
package net.minecraft;

public interface class_827<T extends class_2586> {
    void method_3569(T entity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light, int overlay);  // render

    default int method_33893() { return 64; }  // getRenderDistance

    /** Whether the block's centre is within the render distance of the camera position. */
    default boolean method_33892(T entity, class_243 camera) {  // isInRenderDistance
        return class_243.method_24953(entity.method_11016()).method_24802(camera, method_33893());
    }
}
