package com.example.mixin;

import com.example.effect.SchafState;

import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_746;
import net.minecraft.class_759;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Im Schafkörper hat der Spieler bekanntlich keine Hände. Minecraft zeichnet sie aber trotzdem
 * in der ersten Person. Hier unterdrücken wir diese Darstellung.
 */
@Mixin(class_759.class)
public abstract class SchafHandMixin {

    /**
     * Decided by client-wide state, not by the passed player; cancelling at HEAD skips
     * method_22976 entirely while isClientDisguised is true.
     */
    @Inject(method = "method_22976", at = @At("HEAD"), cancellable = true)
    private void templateMod$sheepHaveNoHands(float tickDelta, class_4587 poseStack, class_4597.class_4598 buffer,
                                              class_746 player, int packedLight, CallbackInfo ci) {
        if (SchafState.isClientDisguised()) ci.cancel();
    }
}
