// Stand-in for Minecraft's StuckObjectsFeatureRenderer (host): plain, only what this mod uses.
package net.minecraft;

/** Objects stuck in a player model (arrows, stingers); plain: the host tracks none, nothing is drawn. */
public abstract class class_4507<T extends class_1309, M extends class_591<T>> extends class_3887<T, M> {
    public class_4507(class_922<T, M> renderer) { super(renderer); }

    protected abstract int method_22594(T entity);  // getObjectCount

    @Override
    public void method_4199(class_4587 m, class_4597 vcp, int light, T entity, float limbAngle, float limbDistance,
                            float tickDelta, float age, float headYaw, float headPitch) {}
}
