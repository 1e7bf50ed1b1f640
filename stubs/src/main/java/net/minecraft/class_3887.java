// Stand-in for Minecraft's FeatureRenderer (host): plain, only what this mod uses.
package net.minecraft;

/** A layer drawn over a living entity's model, with the renderer's model and texture as context. */
public abstract class class_3887<T extends class_1297, M extends class_583<T>> {
    private final class_3883<T, M> field_17155;  // context

    public class_3887(class_3883<T, M> context) { this.field_17155 = context; }

    public M method_17165() { return field_17155.method_4038(); }  // getContextModel
    protected class_2960 method_23194(T entity) { return field_17155.method_3931(entity); }  // getTexture

    public abstract void method_4199(class_4587 matrices, class_4597 vertexConsumers, int light, T entity,
                                     float limbAngle, float limbDistance, float tickDelta, float animationProgress,
                                     float headYaw, float headPitch);  // render
}
