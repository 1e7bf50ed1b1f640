/*
 * Reads the optional texture location of a texture phase. An empty Optional means the phase has no
 * location.
 */
package com.example.mixin;

import java.util.Optional;

import net.minecraft.class_2960;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Liest den Bildort einer Textur-Phase. */
@Mixin(targets = "net/minecraft/class_4668$class_4683")
public interface KristallBildAccessor {
    @Accessor("field_21397")
    Optional<class_2960> templateMod$bildOrt();
}
