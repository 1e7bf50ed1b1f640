/*
 * Makes two class_1309 methods, method_6086 and method_6049, return false at their head for proxy
 * entities. Both hooks share one predicate, so they apply exactly the same rule.
 */
package com.example.mixin;

import com.example.effect.SchafState;

import net.minecraft.class_1293;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Eine Verkleidung nimmt keine Tränke und Effekte an. */
@Mixin(class_1309.class)
public abstract class SchafProxyPotionMixin {
    /** Nur serverseitig und nur für Verkleidungen. */
    private static boolean templateMod$isDisguise(class_1309 wesen) {
        // When field_9236 is set on the world from method_37908, the && short-circuits and
        // SchafState.isProxy is never called.
        return !wesen.method_37908().field_9236 && SchafState.isProxy(wesen);
    }

    @Inject(method = "method_6086", at = @At("HEAD"), cancellable = true)
    private void templateMod$nothingIsBrewedForADisguise(CallbackInfoReturnable<Boolean> cir) {
        if (templateMod$isDisguise((class_1309) (Object) this)) cir.setReturnValue(false);
    }

    /**
     * The effect argument is never inspected, so every effect is refused alike for a proxy.
     */
    @Inject(method = "method_6049", at = @At("HEAD"), cancellable = true)
    private void templateMod$aDisguiseCatchesNothing(class_1293 effect, CallbackInfoReturnable<Boolean> cir) {
        if (templateMod$isDisguise((class_1309) (Object) this)) cir.setReturnValue(false);
    }
}
