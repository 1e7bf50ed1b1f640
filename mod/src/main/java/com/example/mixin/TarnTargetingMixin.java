/*
 * Makes method_18419 of class_4051 return false whenever TarnState.isHiddenFrom holds for the
 * attacker and target. It sits next to the SchafState hook on the same method.
 */
package com.example.mixin;

import com.example.effect.TarnState;

import net.minecraft.class_1309;
import net.minecraft.class_4051;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Bei der Zielsuche gilt nicht als Ziel, wer vor dem Angreifer verborgen ist. */
@Mixin(class_4051.class)
public abstract class TarnTargetingMixin {
    @Inject(method = "method_18419", at = @At("HEAD"), cancellable = true)
    private void templateMod$hiddenFromMonsters(class_1309 attacker, class_1309 target, CallbackInfoReturnable<Boolean> cir) {
        // Either hook setting false is enough. Both set the same value, so their order does not
        // change the result.
        if (TarnState.isHiddenFrom(attacker, target)) {
            cir.setReturnValue(false);
        }
    }
}
