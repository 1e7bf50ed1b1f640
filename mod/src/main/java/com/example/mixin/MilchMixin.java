package com.example.mixin;

import com.example.effect.Milch;

import net.minecraft.class_1309;
import net.minecraft.class_1805;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/**
 * Milch entfernt die Effekte nicht mehr direkt, sondern über unseren {@code Milch}-Baustein,
 * damit unsere eigenen Effekte stehen bleiben können.
 */
@Mixin(class_1805.class)
public abstract class MilchMixin {

    /**
     * Replaces only the method_6012 call inside method_7861; the caller receives whatever
     * Milch.abwaschen returns. Without that call, the redirect cannot apply.
     */
    @Redirect(method = "method_7861",
              at = @At(value = "INVOKE",
                       target = "Lnet/minecraft/class_1309;method_6012()Z"))
    private boolean templateMod$milchLaesstUnsereEffekteStehen(class_1309 trinkender) {
        return Milch.abwaschen(trinkender);
    }
}
