/*
 * Answers the glint check with true, before the normal check, for any item stack that KristallGlas
 * counts as crystal. Every other stack gets the normal answer.
 */
package com.example.mixin;

import com.example.client.KristallGlas;

import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Kristall-Gegenstände glänzen immer. */
@Mixin(class_1799.class)
public abstract class KristallGlanzMixin {

    @Inject(method = "method_7958", at = @At("HEAD"), cancellable = true)
    private void templateMod$crystalsCatchTheLight(CallbackInfoReturnable<Boolean> cir) {
        // Not setting a value lets the normal glint logic run.
        if (KristallGlas.isCrystal((class_1799) (Object) this)) cir.setReturnValue(true);
    }
}
