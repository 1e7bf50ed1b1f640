/*
 * While the client is disguised, makes method_3950 of class_898 return false in two cases. It
 * always does so for the entity held in field_1724 of the class_310 instance. It also does so for
 * the entity whose id equals SchafState.clientProxyId, but only when method_31034 holds on the
 * current option value.
 */
package com.example.mixin;

import com.example.effect.SchafState;

import net.minecraft.class_1297;
import net.minecraft.class_310;
import net.minecraft.class_4604;
import net.minecraft.class_898;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Verkleidet wird der eigene Spieler nicht gezeichnet, die eigene Verkleidung nur außerhalb der Ich-Perspektive. */
@Mixin(class_898.class)
public abstract class SchafRenderMixin {
    @Inject(method = "method_3950", at = @At("HEAD"), cancellable = true)
    private void templateMod$drawTheSheepInstead(class_1297 entity, class_4604 frustum, double cameraX, double cameraY, double cameraZ, CallbackInfoReturnable<Boolean> cir) {
        // Without a client disguise, every entity gets the normal result. The frustum and camera
        // values are never read here.
        if (!SchafState.isClientDisguised()) return;

        class_310 minecraft = class_310.method_1551();
        if (entity == minecraft.field_1724) {
            cir.setReturnValue(false);
            return;
        }

        if (entity.method_5628() == SchafState.clientProxyId()
                && minecraft.field_1690.method_31044().method_31034()) {
            cir.setReturnValue(false);
        }
    }
}
