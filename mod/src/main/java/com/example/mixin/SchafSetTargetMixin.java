/*
 * Cancels method_5980 of class_1308 at its head when SchafState says the passed target appears as
 * a sheep to this mob, so none of the method's body runs.
 */
package com.example.mixin;

import com.example.effect.SchafState;

import net.minecraft.class_1308;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Ein Mob setzt niemanden als Ziel, der ihm als Schaf erscheint. */
@Mixin(class_1308.class)
public abstract class SchafSetTargetMixin {
    @Inject(method = "method_5980", at = @At("HEAD"), cancellable = true)
    private void templateMod$doNotHuntSheep(class_1309 target, CallbackInfo ci) {
        // A null target skips the check and always reaches the original method.
        if (target != null && SchafState.isSheepTo((class_1308) (Object) this, target)) {
            ci.cancel();
        }
    }
}
