/*
 * Runs at the start of a living entity's damage call. If the entity is in ghost form and the
 * source is an entity attack or the suffocation type checked here, the call is answered before any
 * damage is applied.
 */
package com.example.mixin;

import com.example.effect.GeistState;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_8111;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Geistform: Angriffe von Wesen und Ersticken in Wänden richten keinen Schaden an.
 */
@Mixin(class_1309.class)
public abstract class GeistDamageMixin {

    @Inject(method = "method_5643", at = @At("HEAD"), cancellable = true)
    private void templateMod$geistDamageImmunity(class_1282 quelle, float menge, CallbackInfoReturnable<Boolean> cir) {
        class_1309 self = (class_1309) (Object) this;
        if (!GeistState.hasGeist(self)) return;

        boolean erstickung = quelle.method_49708(class_8111.field_42340);
        if (GeistState.isEntityAttack(quelle) || erstickung) {
            // Returning false reports that no damage was taken and skips the rest of the damage
            // method.
            cir.setReturnValue(false);
        }
    }
}
