/*
 * Calls the hidden method of a multi-phase render layer that returns its parameter set, so that
 * the layer's phases can be inspected from outside.
 */
package com.example.mixin;

import net.minecraft.class_1921;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/** Holt die Parameter einer mehrphasigen Render-Schicht. */
@Mixin(targets = "net/minecraft/class_1921$class_4687")
public interface KristallTypAccessor {
    @Invoker("method_35784")
    class_1921.class_4688 templateMod$zustand();
}
