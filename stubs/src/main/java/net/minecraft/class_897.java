// Stand-in for Minecraft's EntityRenderer (host): plain, only what this mod uses.
package net.minecraft;

public abstract class class_897<T extends class_1297> {
    protected final class_898 field_4676;  // dispatcher
    protected float field_4673;  // shadowRadius

    protected class_897(class_5617.class_5618 context) { this.field_4676 = context.method_32166(); }

    public boolean method_3933(T entity, class_4604 frustum, double x, double y, double z) { return true; }  // shouldRender

    public class_243 method_23169(T entity, float tickDelta) { return class_243.field_1353; }  // getPositionOffset

    /** Base: draws the name label (recorded by the dispatcher) when the entity has one. */
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {  // render
        if (method_3921(entity)) field_4676.labels.add(entity);
    }

    protected boolean method_3921(T entity) { return entity.method_5733() && entity.method_16914(); }  // hasLabel

    public abstract class_2960 method_3931(T entity);  // getTexture

    protected float method_55831(T entity) { return field_4673; }  // getShadowRadius
}
