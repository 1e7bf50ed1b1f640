/*
 * Cancels method_7324 on class_1657 at its head, before any of its own code runs, whenever
 * SchafState reports both conditions checked below.
 */
package com.example.mixin;

import com.example.effect.SchafState;

import net.minecraft.class_1297;
import net.minecraft.class_1657;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Wer verkleidet ist, schlägt keine Kreatur — das Schaf bleibt das Schaf. */
@Mixin(class_1657.class)
public abstract class SchafNoAttackMixin {
    @Inject(method = "method_7324", at = @At("HEAD"), cancellable = true)
    private void templateMod$sheepDoNotStrike(class_1297 target, CallbackInfo ci) {
        // Casting through Object lets the mixin pass itself as the class_1657 it is merged into.
        // Both checks must hold before the call is cancelled.
        if (SchafState.isCreature(target) && SchafState.isDisguisedHere((class_1657) (Object) this)) {
            ci.cancel();
        }
    }
}
