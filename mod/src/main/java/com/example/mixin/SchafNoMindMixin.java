/*
 * Wraps each call to method_6007 made inside method_5773 of class_1309, and skips it for entities
 * that SchafState reports as led by the sheep.
 */
package com.example.mixin;

import com.example.effect.SchafState;

import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/** Wird ein Wesen vom Schaf geführt, entfällt seine eigene Bewegung im Tick. */
@Mixin(class_1309.class)
public abstract class SchafNoMindMixin {
    @Redirect(method = "method_5773", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_6007()V"))
    private void templateMod$sheepHaveNoMindOfTheirOwn(class_1309 wesen) {
        if (!SchafState.isLedBySheep(wesen)) {
            // A redirect removes the original call, so this line must restore it for every other
            // entity.
            wesen.method_6007();
        }
    }
}
