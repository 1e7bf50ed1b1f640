// Stand-in for Minecraft's TridentRiptideFeatureRenderer (host): plain, only what this mod uses.
package net.minecraft;

/** Riptide spin around a player model; plain: draws nothing. */
public class class_998<T extends class_1309> extends class_3887<T, class_591<T>> {
    public class_998(class_3883<T, class_591<T>> context, class_5599 loader) { super(context); }

    @Override
    public void method_4199(class_4587 m, class_4597 vcp, int light, T entity, float limbAngle, float limbDistance,
                            float tickDelta, float age, float headYaw, float headPitch) {}
}
