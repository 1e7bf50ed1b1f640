// Stand-in for Minecraft's BipedEntityModel (host): plain, only what this mod uses.
package net.minecraft;

import java.util.List;
import java.util.function.Function;

/** Head, hat, body, two arms, two legs; posed plainly from the limb swing, head angles, arm poses and sneaking. */
public class class_572<T extends class_1309> extends class_583<T> implements class_3881 {
    public final class_630 field_3398, field_3394, field_3391;  // head, hat, body
    public final class_630 field_3401, field_27433, field_3392, field_3397;  // rightArm, leftArm, rightLeg, leftLeg
    public class_572.class_573 field_3399 = class_573.field_3409;  // leftArmPose
    public class_572.class_573 field_3395 = class_573.field_3409;  // rightArmPose
    public boolean field_3400;  // sneaking

    public class_572(class_630 root) { this(root, class_1921::method_23578); }

    public class_572(class_630 root, Function<class_2960, class_1921> layerFactory) {
        super(layerFactory);
        field_3398 = root.method_32086("head");
        field_3394 = root.method_32086("hat");
        field_3391 = root.method_32086("body");
        field_3401 = root.method_32086("right_arm");
        field_27433 = root.method_32086("left_arm");
        field_3392 = root.method_32086("right_leg");
        field_3397 = root.method_32086("left_leg");
    }

    protected List<class_630> parts() {
        return List.of(field_3398, field_3391, field_3401, field_27433, field_3392, field_3397, field_3394);
    }

    @Override
    public void method_2828(class_4587 m, class_4588 out, int light, int overlay, int color) {
        for (class_630 part : parts()) part.method_22699(m, out, light, overlay, color);
    }

    public void method_2805(boolean visible) {  // setVisible
        for (class_630 part : parts()) part.field_3665 = visible;
    }

    /**
     * This stub ignores the age argument, so arms get no idle sway, and it has no swimming or
     * leaning; Minecraft's biped model uses the age for arm sway and also raises the arms and
     * spreads the legs when riding.
     */
    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float age, float headYaw, float headPitch) {
        float rad = (float) Math.PI / 180.0F, swing = (float) Math.cos(limbAngle * 0.66F) * limbDistance;
        field_3398.field_3675 = headYaw * rad;
        field_3398.field_3654 = headPitch * rad;
        field_3391.field_3675 = 0;
        field_3401.field_3654 = -swing;
        field_27433.field_3654 = swing;
        field_3392.field_3654 = 1.4F * swing;
        field_3397.field_3654 = -1.4F * swing;
        for (class_630 p : List.of(field_3401, field_27433, field_3392, field_3397)) p.field_3675 = p.field_3674 = 0;
        if (field_3449) {  // riding: legs forward
            field_3392.field_3654 = field_3397.field_3654 = -1.4F;
        }
        pose(field_3401, field_3395, 1);
        pose(field_27433, field_3399, -1);
        // In this stub, one sine bump of the swing progress lifts the main arm and turns the body,
        // while Minecraft's biped model also moves the arm pivots and shapes the swing over time.
        if (field_3447 > 0) {  // swing of the main arm
            float s = (float) Math.sin(field_3447 * Math.PI);
            class_630 arm = entity != null && entity.method_6068() == class_1306.field_6182 ? field_27433 : field_3401;
            arm.field_3654 -= 1.2F * s;
            field_3391.field_3675 = (arm == field_3401 ? 0.2F : -0.2F) * s;
        }
        field_3391.field_3654 = field_3400 ? 0.5F : 0.0F;
        field_3398.field_3656 = field_3400 ? 4.2F : 0.0F;
        field_3391.field_3656 = field_3400 ? 3.2F : 0.0F;
        field_3401.field_3656 = field_27433.field_3656 = field_3400 ? 5.2F : 2.0F;
        field_3392.field_3656 = field_3397.field_3656 = field_3400 ? 12.2F : 12.0F;
        field_3392.field_3655 = field_3397.field_3655 = field_3400 ? 4.0F : 0.0F;
        if (field_3400) { field_3401.field_3654 += 0.4F; field_27433.field_3654 += 0.4F; }
        field_3394.method_17138(field_3398);
    }

    /** Arm pose: held items raise the arm a little, two-handed poses aim both arms along the head. */
    private void pose(class_630 arm, class_573 pose, int side) {
        // In this stub, the bow and both crossbow poses share one head-aimed pose for both arms,
        // and the other poses use simpler fixed offsets; Minecraft's model gives each pose its own
        // formula, such as separate crossbow posing and an extra turn of the left arm for the bow.
        switch (pose) {
            case field_3409 -> { }
            case field_3403, field_3405, field_3408 -> {
                field_3401.field_3654 = field_27433.field_3654 = field_3398.field_3654 - (float) Math.PI / 2;
                field_3401.field_3675 = field_3398.field_3675 - 0.1F;
                field_27433.field_3675 = field_3398.field_3675 + 0.1F;
            }
            case field_3407 -> arm.field_3654 = -(float) Math.PI;
            case field_27434, field_39071 -> { arm.field_3654 = field_3398.field_3654 - 1.6F; arm.field_3675 = field_3398.field_3675 - 0.3F * side; }
            default -> arm.field_3654 = arm.field_3654 * 0.5F - (pose == class_573.field_3406 ? 0.9F : 0.3F);
        }
    }

    /** Copies pose and part transforms onto another biped model (armour follows the body). */
    public void copyBipedStateTo(class_572<T> model) {
        method_2818(model);
        model.field_3399 = field_3399;
        model.field_3395 = field_3395;
        model.field_3400 = field_3400;
        model.field_3398.method_17138(field_3398);
        model.field_3394.method_17138(field_3394);
        model.field_3391.method_17138(field_3391);
        model.field_3401.method_17138(field_3401);
        model.field_27433.method_17138(field_27433);
        model.field_3392.method_17138(field_3392);
        model.field_3397.method_17138(field_3397);
    }

    protected class_630 method_2808(class_1306 arm) { return arm == class_1306.field_6182 ? field_27433 : field_3401; }  // getArm

    @Override
    public void method_2803(class_1306 arm, class_4587 matrices) { method_2808(arm).method_22703(matrices); }

    /** ArmPose. */
    public static enum class_573 {
        field_3409(false),  // EMPTY
        field_3410(false),  // ITEM
        field_3406(false),  // BLOCK
        field_3403(true),  // BOW_AND_ARROW
        field_3407(false),  // THROW_SPEAR
        field_3405(true),  // CROSSBOW_CHARGE
        field_3408(true),  // CROSSBOW_HOLD
        field_27434(false),  // SPYGLASS
        field_39071(false),  // TOOT_HORN
        field_42877(false);  // BRUSH

        private final boolean twoHanded;

        class_573(boolean twoHanded) { this.twoHanded = twoHanded; }

        public boolean method_30156() { return twoHanded; }  // isTwoHanded
    }
}
