/*
 * After the player renderer draws the right or left arm in first person, this passes the player
 * and the matching arm and sleeve parts of its model to KristallHand.arm. It also passes the
 * current pose, buffer and light, so the crystal is drawn over that arm.
 */
package com.example.mixin;

import com.example.client.KristallHand;

import net.minecraft.class_1007;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_591;
import net.minecraft.class_742;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Malt den Kristall über die Arme, die in der ersten Person gezeichnet werden. */
@Mixin(class_1007.class)
public abstract class KristallArmMixin {

    /**
     * TAIL means the normal arm is already drawn, so the crystal lands on top of it.
     */
    @Inject(method = "method_4220", at = @At("TAIL"))
    private void templateMod$crystalOverTheRightHand(class_4587 poseStack, class_4597 buffer, int packedLight,
                                                     class_742 player, CallbackInfo ci) {
        class_591<class_742> model = templateMod$model();
        KristallHand.arm(player, model.field_3401, model.field_3486, poseStack, buffer, packedLight);
    }

    /**
     * This is the same as the right-hand hook but with the left arm and left sleeve parts.
     */
    @Inject(method = "method_4221", at = @At("TAIL"))
    private void templateMod$crystalOverTheLeftHand(class_4587 poseStack, class_4597 buffer, int packedLight,
                                                    class_742 player, CallbackInfo ci) {
        class_591<class_742> model = templateMod$model();
        KristallHand.arm(player, model.field_27433, model.field_3484, poseStack, buffer, packedLight);
    }

    /**
     * The unchecked cast gives both hooks the player-typed model whose arm and sleeve parts they
     * pass on.
     */
    @SuppressWarnings("unchecked")
    private class_591<class_742> templateMod$model() {
        return (class_591<class_742>) ((class_1007) (Object) this).method_4038();
    }
}
