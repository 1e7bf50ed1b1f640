/*
 * Makes method_5643 on class_1309 return false at once, skipping its body, when a disguised
 * attacker hits an entity that SchafState counts as a creature.
 */
package com.example.mixin;

import com.example.effect.SchafState;

import net.minecraft.class_1282;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Ein verkleideter Angreifer fügt Kreaturen keinen Schaden zu. */
@Mixin(class_1309.class)
public abstract class SchafNoHarmMixin {
    @Inject(method = "method_5643", at = @At("HEAD"), cancellable = true)
    private void templateMod$sheepHarmNobody(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        // Sources whose method_5529 is null or not a class_1309 fall through untouched. The
        // pattern also binds attacker for the next check.
        if (!(source.method_5529() instanceof class_1309 attacker)) {
            return;
        }
        if (SchafState.isDisguised(attacker) && SchafState.isCreature((class_1309) (Object) this)) {
            cir.setReturnValue(false);
        }
    }
}
