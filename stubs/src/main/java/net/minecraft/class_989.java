// Stand-in for Minecraft's HeldItemFeatureRenderer (host): plain, only what this mod uses.
package net.minecraft;

import org.joml.Quaternionf;

/** Items in both hands, placed at the hand of the arm holding them. */
public class class_989<T extends class_1309, M extends class_583<T> & class_3881> extends class_3887<T, M> {
    private final class_759 heldItemRenderer;

    public class_989(class_3883<T, M> context, class_759 heldItemRenderer) {
        super(context);
        this.heldItemRenderer = heldItemRenderer;
    }

    @Override
    public void method_4199(class_4587 m, class_4597 vcp, int light, T entity, float limbAngle, float limbDistance,
                            float tickDelta, float age, float headYaw, float headPitch) {
        // Unlike Minecraft, nothing here halves and shifts the items for a baby model.
        class_1306 main = entity.method_6068();
        hand(m, vcp, light, entity, entity.method_6047(), main);
        hand(m, vcp, light, entity, entity.method_6079(), main == class_1306.field_6183 ? class_1306.field_6182 : class_1306.field_6183);
    }

    private void hand(class_4587 m, class_4597 vcp, int light, T entity, class_1799 stack, class_1306 arm) {
        if (stack.method_7960()) return;
        boolean left = arm == class_1306.field_6182;
        m.method_22903();
        method_17165().method_2803(arm, m);
        m.method_22907(new Quaternionf().rotationX((float) Math.toRadians(-90)).rotateY((float) Math.PI));
        m.method_46416((left ? -1 : 1) / 16.0F, 0.125F, -0.625F);
        heldItemRenderer.method_3233(entity, stack, left ? class_811.field_4323 : class_811.field_4320, left, m, vcp, light);
        m.method_22909();
    }
}
