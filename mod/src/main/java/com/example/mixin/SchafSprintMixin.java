/*
 * Forces method_46743 of class_746 to return true whenever SchafState reports a client disguise.
 * Otherwise the method computes its own answer.
 */
package com.example.mixin;

import com.example.effect.SchafState;

import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Verkleidet darf der eigene Spieler immer sprinten. */
@Mixin(class_746.class)
public abstract class SchafSprintMixin {

    @Inject(method = "method_46743", at = @At("HEAD"), cancellable = true)
    private void templateMod$sheepDoNotTire(CallbackInfoReturnable<Boolean> cir) {
        if (SchafState.isClientDisguised()) {
            // Returning from the head means none of the usual conditions inside method_46743 are
            // evaluated while disguised.
            cir.setReturnValue(true);
        }
    }
}
