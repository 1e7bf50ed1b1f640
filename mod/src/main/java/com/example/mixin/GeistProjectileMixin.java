package com.example.mixin;

import com.example.effect.GeistState;

import net.minecraft.class_1297;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Geistform: Projektile (Pfeile etc.) durchdringen den Spieler wie einen Geist.
 */
@Mixin(class_1297.class)
public abstract class GeistProjectileMixin {

    /**
     * Forcing false at HEAD affects every caller of method_49108, not only projectile checks, for
     * as long as the geist lasts.
     */
    @Inject(method = "method_49108", at = @At("HEAD"), cancellable = true)
    private void templateMod$letProjectilesPassThrough(CallbackInfoReturnable<Boolean> cir) {
        if (GeistState.hasGeist((class_1297) (Object) this)) {
            cir.setReturnValue(false); // Projektile treffen den Geist nicht
        }
    }
}
