package com.example.mixin;

import com.example.effect.GeistState;

import net.minecraft.class_238;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_4538;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Der Server setzt Spieler zurück, wenn ihre Bewegung „unmöglich" ist - etwa durch Wände laufen.
 * Geistform lässt den Spieler absichtlich durch Wände gleiten.
 */
@Mixin(class_3244.class)
public abstract class GeistMovementCheckMixin {

    /**
     * The name must match the target's field exactly; it holds the player this handler belongs to.
     */
    @Shadow
    public class_3222 field_14140;

    /**
     * Returning false at HEAD skips method_20630 for phasing players, whatever world, box or
     * deltas are passed; others keep the original check.
     */
    @Inject(method = "method_20630", at = @At("HEAD"), cancellable = true)
    private void templateMod$allowPhasingMovement(class_4538 world, class_238 box, double dx, double dy, double dz, CallbackInfoReturnable<Boolean> cir) {
        if (GeistState.isPhasing(field_14140)) {
            cir.setReturnValue(false);
        }
    }
}
