/*
 * Hooks the end of the input update so that, while the local player is out of control, the values
 * just read are mirrored. The axes are negated and the forward/back and left/right key flags are
 * swapped. Forward then acts as backward, and left acts as right.
 */
package com.example.mixin;

import com.example.effect.ChaosState;

import net.minecraft.class_310;
import net.minecraft.class_743;
import net.minecraft.class_744;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Solange der Spieler außer Kontrolle ist, tun Vorwärts/Rückwärts und links/rechts das Gegenteil.
 * Wir drehen dafür die Eingaben um, nachdem Minecraft sie gelesen hat.
 */
@Mixin(class_743.class)
public abstract class ChaosInputMixin {

    @Inject(method = "method_3129", at = @At("TAIL"))
    private void templateMod$mirrorControls(boolean slowDown, float slowDownFactor, CallbackInfo ci) {
        class_746 spieler = class_310.method_1551().field_1724;
        // Only the input object owned by the local player is changed. Other instances of this
        // input class, or a missing player, are left alone.
        if (spieler == null || spieler.field_3913 != (Object) this) return;
        if (!ChaosState.isOutOfControl(spieler)) return;

        class_744 eingabe = (class_744) (Object) this;

        // Negating both axes mirrors the movement itself. For example, a forward value of 1.0
        // becomes -1.0.
        eingabe.field_3905 = -eingabe.field_3905;
        eingabe.field_3907 = -eingabe.field_3907;

        // The key flags are swapped too, so code that reads them instead of the axes sees the same
        // mirrored direction.
        boolean vorwaerts = eingabe.field_3910;
        eingabe.field_3910 = eingabe.field_3909;
        eingabe.field_3909 = vorwaerts;

        boolean links = eingabe.field_3908;
        eingabe.field_3908 = eingabe.field_3906;
        eingabe.field_3906 = links;
    }
}
