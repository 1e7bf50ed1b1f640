package com.example.mixin;

import com.example.effect.KristallTod;
import com.example.entity.KlonEntity;

import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_3218;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Was als Kristall stirbt, hinterlässt keine Beute.
 *
 * Spieler und Klone werden dabei über {@code KristallTod.ausraeumen} geleert.
 * Bei Spielern läuft das normale Fallenlassen danach weiter, bei allen anderen wird es abgebrochen.
 */
@Mixin(class_1309.class)
public abstract class KristallBeuteMixin {

    /**
     * Cancelling at HEAD skips method_16080 for every non-player that dies as crystal.
     */
    @Inject(method = "method_16080", at = @At("HEAD"), cancellable = true)
    private void templateMod$stoneLeavesNothing(class_3218 server, class_1282 schaden, CallbackInfo ci) {
        class_1309 wesen = (class_1309) (Object) this;
        if (!KristallTod.stirbtAlsKristall(wesen)) return;

        // Players are emptied and then return without cancelling, so the original method still
        // runs for them.
        if (wesen instanceof class_1657 spieler) {
            KristallTod.ausraeumen(spieler);
            return;
        } else if (wesen instanceof KlonEntity klon) {
            // Clones are emptied and then fall through to the cancel like every other crystal
            // death.
            KristallTod.ausraeumen(klon);
        }
        ci.cancel(); // keine Beute
    }
}
