/*
 * Gives an entity in ghost form immunity to explosions whose causing entity is a living entity or
 * a projectile. It does this by answering the explosion-immunity check with true before the normal
 * check runs.
 */
package com.example.mixin;

import com.example.effect.GeistState;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1676;
import net.minecraft.class_1927;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Geistform: Explosionen, die ein Wesen oder ein Projektil ausgelöst hat, lassen den Geist unberührt.
 */
@Mixin(class_1297.class)
public abstract class GeistExplosionMixin {

    @Inject(method = "method_5659", at = @At("HEAD"), cancellable = true)
    private void templateMod$ignoreEntityExplosions(class_1927 explosion, CallbackInfoReturnable<Boolean> cir) {
        // The causing entity can be null for explosions nobody caused. In that case both
        // instanceof tests fail and the normal check decides.
        class_1297 quelle = explosion.method_46406();
        if (quelle instanceof class_1309 || quelle instanceof class_1676) {
            if (GeistState.hasGeist((class_1297) (Object) this)) {
                cir.setReturnValue(true);
            }
        }
    }
}
