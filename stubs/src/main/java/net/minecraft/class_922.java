// Stand-in for Minecraft's LivingEntityRenderer (host): plain, only what this mod uses.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.joml.Quaternionf;

/** Poses the model from the entity, draws it with the texture's layer, then every feature renderer. */
public abstract class class_922<T extends class_1309, M extends class_583<T>> extends class_897<T> implements class_3883<T, M> {
    protected M field_4737;  // model
    protected final List<class_3887<T, M>> field_4738 = new ArrayList<>();  // features

    public class_922(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context);
        this.field_4737 = model;
        this.field_4673 = shadowRadius;
    }

    public final boolean method_4046(class_3887<T, M> feature) { return field_4738.add(feature); }  // addFeature

    @Override
    public M method_4038() { return field_4737; }  // getModel

    @Override
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 m, class_4597 vcp, int light) {
        method_4054(entity, yaw, tickDelta, m, vcp, light);
    }

    private static float lerp(float t, float a, float b) { return a + t * (b - a); }

    private static float lerpAngle(float t, float a, float b) { return a + t * class_3532.method_15393(b - a); }

    public void method_4054(T e, float yaw, float tickDelta, class_4587 m, class_4597 vcp, int light) {  // render
        m.method_22903();
        field_4737.field_3447 = lerp(tickDelta, e.field_6229, e.field_6251);
        field_4737.field_3449 = e.method_5765();
        field_4737.field_3448 = false;
        float bodyYaw = lerpAngle(tickDelta, e.field_6220, e.field_6283);
        float headYaw = class_3532.method_15393(lerpAngle(tickDelta, e.field_6259, e.field_6241) - bodyYaw);
        float pitch = lerp(tickDelta, e.field_6004, e.method_36455());
        float age = e.field_6012 + tickDelta;
        float scale = e.method_55693();
        m.method_22905(scale, scale, scale);
        method_4058(e, m, age, bodyYaw, tickDelta, scale);
        m.method_22905(-1.0F, -1.0F, 1.0F);
        method_4042(e, m, tickDelta);
        m.method_46416(0.0F, -1.501F, 0.0F);
        class_8080 limbs = e.field_42108;
        // In Minecraft, limb speed and position stay zero while the entity rides or is dead, and a
        // baby's position is tripled. The stub always computes both.
        float limbSpeed = Math.min(lerp(tickDelta, limbs.field_42109, limbs.field_42110), 1.0F);
        float limbPos = limbs.field_42111 - limbs.field_42110 * (1.0F - tickDelta);
        field_4737.method_2816(e, limbPos, limbSpeed, tickDelta);
        field_4737.method_2819(e, limbPos, limbSpeed, age, headYaw, pitch);
        // Minecraft still draws an invisible entity translucently when the viewing player can see
        // it. The stub skips the model entirely.
        if (!e.method_5767()) {
            class_1921 layer = field_4737.method_23500(method_3931(e));
            field_4737.method_2828(m, vcp.getBuffer(layer), light, method_23622(e, 0.0F), -1);
        }
        if (!e.method_7325())
            for (int i = 0; i < field_4738.size(); i++)
                field_4738.get(i).method_4199(m, vcp, light, e, limbPos, limbSpeed, tickDelta, age, headYaw, pitch);
        m.method_22909();
        super.method_3936(e, yaw, tickDelta, m, vcp, light);
    }

    public static int method_23622(class_1309 e, float whiteOverlayProgress) {  // getOverlay
        return class_4608.method_23625(class_4608.method_23210(whiteOverlayProgress),
                class_4608.method_23212(e.field_6235 > 0 || e.field_6213 > 0));
    }

    /** Turns the body to its yaw; a dying entity tips over on its side. */
    protected void method_4058(T e, class_4587 m, float age, float bodyYaw, float tickDelta, float scale) {  // setupTransforms
        m.method_22907(new Quaternionf().rotationY((float) Math.toRadians(180.0F - bodyYaw)));
        // Minecraft eases the death tilt with a square root and starts it one tick later. This
        // tilt is linear.
        if (e.field_6213 > 0)
            m.method_22907(new Quaternionf().rotationZ((float) Math.toRadians(90.0F * Math.min(1.0F, (e.field_6213 + tickDelta) / 20.0F))));
    }

    protected void method_4042(T e, class_4587 m, float tickDelta) {}  // scale

    @Override
    protected boolean method_3921(T e) { return method_4055(e); }

    protected boolean method_4055(T e) { return super.method_3921(e) && !e.method_5767(); }  // hasLabel
}
