/*
 * Cancels method_5980 of class_1308 at its head whenever TarnState.isHiddenFrom reports the passed
 * target as hidden from this mob. It mirrors the SchafState hook but asks a different predicate.
 */
package com.example.mixin;

import com.example.effect.TarnState;

import net.minecraft.class_1308;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Ein Mob setzt kein Ziel, das vor ihm verborgen ist. */
@Mixin(class_1308.class)
public abstract class TarnSetTargetMixin {
    @Inject(method = "method_5980", at = @At("HEAD"), cancellable = true)
    private void templateMod$doNotTargetHidden(class_1309 target, CallbackInfo ci) {
        // Null targets skip the check and run the original method.
        if (target != null && TarnState.isHiddenFrom((class_1308) (Object) this, target)) {
            ci.cancel();
        }
    }
}
