// Stand-in for Minecraft's EnergySwirlOverlayFeatureRenderer (host): plain, only what this mod uses.
package net.minecraft;

/** Charged-creeper style swirl; plain: draws nothing. */
public abstract class class_4607<T extends class_1297, M extends class_583<T>> extends class_3887<T, M> {
    public class_4607(class_3883<T, M> context) { super(context); }

    @Override
    public void method_4199(class_4587 m, class_4597 vcp, int light, T entity, float limbAngle, float limbDistance,
                            float tickDelta, float age, float headYaw, float headPitch) {}
}
