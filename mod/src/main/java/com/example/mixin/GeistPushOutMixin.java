package com.example.mixin;

import com.example.effect.GeistState;

import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Unterbindet das clientseitige "Pushing Out" (Herausschieben) aus Blöcken,
 * damit wir als Geist nicht aus der Wand gedrückt werden, wenn wir durch sie hindurchwandern.
 */
@Mixin(class_746.class)
public abstract class GeistPushOutMixin {

    /**
     * Cancelling at HEAD skips method_30673 for any x and z while phasing; players who are not
     * phasing keep the original behaviour.
     */
    @Inject(method = "method_30673", at = @At("HEAD"), cancellable = true)
    private void templateMod$stayInsideWallsWhilePhasing(double x, double z, CallbackInfo ci) {
        if (GeistState.isPhasing((class_746) (Object) this)) {
            ci.cancel();
        }
    }
}
