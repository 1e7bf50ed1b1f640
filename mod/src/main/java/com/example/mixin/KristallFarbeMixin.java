/*
 * Replaces the class_4597 argument of class_922's method_4054 at its start with the buffer source
 * that KristallFarbe.fuer builds, so everything that method draws passes through it.
 */
package com.example.mixin;

import com.example.client.KristallFarbe;

import net.minecraft.class_1309;
import net.minecraft.class_4597;
import net.minecraft.class_922;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/** Reicht die Puffer eines Wesens durch seinen Kristallfärber, bevor sein Renderer zeichnet. */
@Mixin(class_922.class)
public abstract class KristallFarbeMixin {
    /**
     * argsOnly binds the single class_4597 parameter; the handler's later parameters take the
     * target's leading arguments for the entity and partial tick.
     */
    @ModifyVariable(method = "method_4054", at = @At("HEAD"), argsOnly = true)
    private class_4597 templateMod$tintTheBody(class_4597 buffers, class_1309 wesen, float yaw, float partialTick) {
        return KristallFarbe.fuer(wesen, buffers, partialTick);
    }
}
