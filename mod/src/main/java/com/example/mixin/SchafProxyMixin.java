/*
 * Two head injections on class_1297 consult SchafState. One cancels method_5697 when this entity
 * and the passed entity share a body. The other makes method_31746 return false for proxies.
 */
package com.example.mixin;

import com.example.effect.SchafState;

import net.minecraft.class_1297;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Verkleidung und Träger stoßen einander nicht weg. */
@Mixin(class_1297.class)
public abstract class SchafProxyMixin {
    @Inject(method = "method_5697(Lnet/minecraft/class_1297;)V", at = @At("HEAD"), cancellable = true)
    private void templateMod$stayInsideOwnDisguise(class_1297 entity, CallbackInfo ci) {
        // The cast through Object hands SchafState this entity as the first argument and the other
        // entity as the second.
        if (SchafState.sharesBodyWith((class_1297) (Object) this, entity)) {
            ci.cancel();
        }
    }

    /** Verkleidungen werden nie gespeichert. */
    @Inject(method = "method_31746", at = @At("HEAD"), cancellable = true)
    private void templateMod$neverSaveDisguise(CallbackInfoReturnable<Boolean> cir) {
        // Returning false skips method_31746 entirely for proxies, while every other entity gets
        // its normal result.
        if (SchafState.isProxy((class_1297) (Object) this)) {
            cir.setReturnValue(false);
        }
    }
}
