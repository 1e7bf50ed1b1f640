// Stand-in for Minecraft's HeadFeatureRenderer (host): plain, only what this mod uses.
package net.minecraft;

/** A non-armour item worn on the head, drawn at the head. */
public class class_976<T extends class_1309, M extends class_583<T>> extends class_3887<T, M> {
    private final class_759 heldItemRenderer;

    public class_976(class_3883<T, M> context, class_5599 loader, class_759 heldItemRenderer) {
        super(context);
        this.heldItemRenderer = heldItemRenderer;
    }

    @Override
    public void method_4199(class_4587 m, class_4597 vcp, int light, T entity, float limbAngle, float limbDistance,
                            float tickDelta, float age, float headYaw, float headPitch) {
        class_1799 stack = entity.method_6118(class_1304.field_6169);
        if (stack.method_7960() || stack.method_7909() instanceof class_5151) return;
        m.method_22903();
        if (method_17165() instanceof class_572<?> biped) biped.field_3398.method_22703(m);
        m.method_46416(0.0F, -0.25F, 0.0F);
        m.method_22905(0.625F, -0.625F, -0.625F);
        heldItemRenderer.method_3233(entity, stack, class_811.field_4316, false, m, vcp, light);
        m.method_22909();
    }
}
