// Stand-in for Minecraft's ElytraFeatureRenderer (host): plain, only what this mod uses.
package net.minecraft;

/** Elytra wings; plain: there is no elytra model, nothing is drawn. */
public class class_979<T extends class_1309, M extends class_583<T>> extends class_3887<T, M> {
    public class_979(class_3883<T, M> context, class_5599 loader) { super(context); }

    @Override
    public void method_4199(class_4587 m, class_4597 vcp, int light, T entity, float limbAngle, float limbDistance,
                            float tickDelta, float age, float headYaw, float headPitch) {}
}
