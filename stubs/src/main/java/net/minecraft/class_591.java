// Stand-in for Minecraft's PlayerEntityModel (host): plain, only what this mod uses.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** The biped plus the outer skin layers (sleeves, pants, jacket), which follow their inner parts. */
public class class_591<T extends class_1309> extends class_572<T> {
    public final class_630 field_3484, field_3486, field_3482, field_3479, field_3483;  // leftSleeve, rightSleeve, leftPants, rightPants, jacket
    private final boolean thinArms;

    public class_591(class_630 root, boolean thinArms) {
        super(root, class_1921::method_23580);
        this.thinArms = thinArms;
        field_3484 = root.method_32086("left_sleeve");
        field_3486 = root.method_32086("right_sleeve");
        field_3482 = root.method_32086("left_pants");
        field_3479 = root.method_32086("right_pants");
        field_3483 = root.method_32086("jacket");
    }

    public boolean thinArms() { return thinArms; }

    @Override
    protected List<class_630> parts() {
        List<class_630> all = new ArrayList<>(super.parts());
        all.addAll(List.of(field_3484, field_3486, field_3482, field_3479, field_3483));
        return all;
    }

    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float age, float headYaw, float headPitch) {
        super.method_2819(entity, limbAngle, limbDistance, age, headYaw, headPitch);
        field_3482.method_17138(field_3397);
        field_3479.method_17138(field_3392);
        field_3484.method_17138(field_27433);
        field_3486.method_17138(field_3401);
        field_3483.method_17138(field_3391);
    }
}
