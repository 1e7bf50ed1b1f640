// Stand-in for Minecraft's BreezeWindFeatureRenderer (host): plain, only what this mod uses.
package net.minecraft;

/** Breeze layer; plain: draws nothing. */
public class class_8989 extends class_3887<class_1309, class_583<class_1309>> {
    public class_8989(class_3883<class_1309, class_583<class_1309>> context) { super(context); }

    @Override
    public void method_4199(class_4587 m, class_4597 vcp, int light, class_1309 entity, float limbAngle,
                            float limbDistance, float tickDelta, float age, float headYaw, float headPitch) {}
}
