/*
 * Makes method_18419 of class_4051 return false before its own checks whenever
 * SchafState.isSheepTo holds for the given attacker and target.
 */
package com.example.mixin;

import com.example.effect.SchafState;

import net.minecraft.class_1309;
import net.minecraft.class_4051;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Bei der Zielsuche gilt nicht als Ziel, wer dem Angreifer als Schaf erscheint. */
@Mixin(class_4051.class)
public abstract class SchafTargetingMixin {
    @Inject(method = "method_18419", at = @At("HEAD"), cancellable = true)
    private void templateMod$monstersSeeOnlyASheep(class_1309 attacker, class_1309 target, CallbackInfoReturnable<Boolean> cir) {
        // Argument order follows the hooked method, attacker first and target second. This is the
        // same order SchafSetTargetMixin uses with the mob and its target.
        if (SchafState.isSheepTo(attacker, target)) {
            cir.setReturnValue(false);
        }
    }
}
