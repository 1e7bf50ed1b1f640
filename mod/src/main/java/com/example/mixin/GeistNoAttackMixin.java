/*
 * Hooks the victim's damage call and refuses the damage whenever the source's attacker is in ghost
 * form, so a ghost cannot hurt any living entity.
 */
package com.example.mixin;

import com.example.effect.GeistState;

import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Geistform: der Spieler kann keinen Schaden austeilen.
 */
@Mixin(class_1309.class)
public abstract class GeistNoAttackMixin {

    @Inject(method = "method_5643", at = @At("HEAD"), cancellable = true)
    private void templateMod$geistCannotDealDamage(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
        class_1297 attacker = source.method_5529();
        // attacker is null when the source has no attacking entity, and it is passed to hasGeist
        // as is.
        if (GeistState.hasGeist(attacker)) {
            cir.setReturnValue(false);
        }
    }
}
