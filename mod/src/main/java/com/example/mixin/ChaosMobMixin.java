/*
 * After a mob's movement tick, an out-of-control mob has its sideways, upward and forward speeds
 * negated, so it moves opposite to what its own logic chose.
 */
package com.example.mixin;

import com.example.effect.ChaosState;

import net.minecraft.class_1308;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Dasselbe Chaos für Tiere und Monster: Ihre Bewegung wird gespiegelt,
 * solange sie außer Kontrolle sind.
 */
@Mixin(class_1308.class)
public abstract class ChaosMobMixin {

    @Inject(method = "method_6023", at = @At("TAIL"))
    private void templateMod$mirrorMovement(CallbackInfo ci) {
        class_1308 self = (class_1308) (Object) this;
        if (!ChaosState.isOutOfControl(self)) return;

        // This runs at TAIL, after the tick has set the three values, so the negated values are
        // the ones used.
        self.method_5938(-self.field_6212);
        self.method_5976(-self.field_6227);
        self.method_5930(-self.field_6250);
    }
}
