package com.example.mixin;

import com.example.effect.SchafState;

import net.minecraft.class_1657;
import net.minecraft.class_1702;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Verkleidete Spieler werden nicht hungrig:
 * Die Erschöpfung wird auf null gesetzt und der Hunger-Manager läuft in dieser Form nicht.
 */
@Mixin(class_1702.class)
public abstract class SchafHungerMixin {

    @Inject(method = "method_7588", at = @At("HEAD"), cancellable = true)
    private void templateMod$sheepDoNotGetHungry(class_1657 player, CallbackInfo ci) {
        // The reset runs on every call while disguised, so when the disguise ends the value starts
        // from zero, not from what built up before.
        if (SchafState.isDisguised(player)) {
            ((class_1702) (Object) this).method_35218(0f);
            ci.cancel();
        }
    }
}
