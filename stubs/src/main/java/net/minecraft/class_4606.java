// Stand-in for Minecraft's EyesFeatureRenderer (host): plain, only what this mod uses.
package net.minecraft;

/** Glowing eyes: the context model drawn fully lit into the eyes layer. */
public abstract class class_4606<T extends class_1297, M extends class_583<T>> extends class_3887<T, M> {
    public class_4606(class_3883<T, M> context) { super(context); }

    public abstract class_1921 method_23193();  // getEyesTexture

    @Override
    public void method_4199(class_4587 m, class_4597 vcp, int light, T entity, float limbAngle, float limbDistance,
                            float tickDelta, float age, float headYaw, float headPitch) {
        method_17165().method_2828(m, vcp.getBuffer(method_23193()), class_765.field_32767, class_4608.field_21444, -1);
    }
}
