package com.example.mixin;

import net.minecraft.class_4668;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Liest das Bild aus den Parametern einer Render-Schicht. */
@Mixin(targets = "net/minecraft/class_1921$class_4688")
public interface KristallZustandAccessor {
    /**
     * The targets path uses $ for the inner class; both names must match exactly.
     */
    @Accessor("field_21406")
    class_4668.class_5939 templateMod$bild();
}
