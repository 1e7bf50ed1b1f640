package com.example.mixin;

import com.example.effect.SchafState;

import net.minecraft.class_1297;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Ein verkleideter Spieler wird für die Spieler, vor denen er verborgen ist,
 * nicht als sichtbar behandelt.
 */
@Mixin(class_1297.class)
public abstract class SchafHideMixin {

    @Inject(method = "method_5680", at = @At("HEAD"), cancellable = true)
    private void templateMod$hideDisguisedPlayer(class_3222 sucher, CallbackInfoReturnable<Boolean> cir) {
        // Can only force false; when not hidden, the original method_5680 result stands, so this
        // hides but never reveals.
        if (SchafState.isHiddenFrom((class_1297) (Object) this, sucher)) {
            cir.setReturnValue(false);
        }
    }
}
